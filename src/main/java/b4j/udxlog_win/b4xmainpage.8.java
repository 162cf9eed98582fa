package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/**
 * Page class that asks whether to take over call, destination and band data returned by a lookup,
 * and applies the answer to the page fields.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public Form _form = null;
    public ComboBoxWrapper _spinner1 = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public LabelWrapper _lbl = null;
    public ComboBoxWrapper _spn = null;
    public LabelWrapper _lbl_band = null;
    public boolean _checkworked_panel_run = false;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public b4xpages _b4xpages = null;

    /**
     * Resumable state machine: each resume call runs cases until it returns on -1 or after
     * starting the wait in case 33. The next call enters case 58 with the dialog result.
     */
    public static class ResumableSub_CheckZumBerg_Panel extends BA.ResumableSub {
        /**
         * _rmap is read for "retBands", "retZumBerg", "retZumBerg_Call" and optionally "MultiCall"
         * (missing means False).
         */
        public ResumableSub_CheckZumBerg_Panel(b4xmainpage parent, Map _rmap) {
            this.parent = parent;
            this._rmap = _rmap;
        }
        b4xmainpage parent;
        Map _rmap;
        b4xdialog _cld_czb = null;
        B4XViewWrapper _pnl = null;
        List _retbands = null;
        String _retzumberg = "";
        String _retzumberg_call = "";
        boolean _multicall = false;
        String _spinner1_item = "";
        int _i = 0;
        int _lbl_height = 0;
        int _lbl_band_height = 0;
        Common.ResumableSubWrapper _rs = null;
        int _r = 0;
        String _spn_item = "";
        int step33;
        int limit33;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("53276803", "CheckZumBerg_Panel", 0);
                        _cld_czb = new b4xdialog();
                        _pnl = new B4XViewWrapper();
                        _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _retbands = new List();
                        _retbands = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _rmap.Get("retBands"));
                        _retzumberg = BA.ObjectToString(_rmap.Get("retZumBerg"));
                        _retzumberg_call = BA.ObjectToString(_rmap.Get("retZumBerg_Call"));
                        _multicall = BA.ObjectToBoolean(_rmap.GetDefault("MultiCall", Common.False));
                        Common.LogImpl("53276812", "--------------", 0);
                        Common.LogImpl("53276813", _retzumberg, 0);
                        Common.LogImpl("53276814", _retzumberg_call, 0);
                        Common.LogImpl("53276815", "chk..." + BA.ObjectToString(main._setuppage._varsetup3_fillzumberg_tol), 0);
                        Common.LogImpl("53276816", "Multicall " + BA.ObjectToString(_multicall), 0);
                        Common.LogImpl("53276817", "++++++++++++++", 0);
                        _cld_czb._initialize(ba, parent._root);
                        _pnl.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(400), Common.DipToCurrent(400));
                        _pnl.LoadLayout("zumBergGefunden", ba);
                        _cld_czb._bordercornersradius = 5;
                        _cld_czb._putattop = Common.True;
                        _cld_czb._title = main._loc._localize("txt_chk_SetUp3_FillZumBerg_T");
                        // Remembered before the dialog so the chosen band can later be compared
                        // with the current selection.
                        _spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
                        continue;

                    case 1:
                        //if
                        this.state = 12;
                        // Without the option and without MultiCall the text shows the call typed
                        // in the page. Otherwise it shows the returned call, with or without a
                        // destination.
                        if (!main._setuppage._varsetup3_fillzumberg_tol && !_multicall) {
                            this.state = 11;
                            continue;
                        }
                        this.state = 3;
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    case 4:
                        //if
                        this.state = 9;
                        // An empty returned destination selects the call-only message C.
                        if (!_retzumberg.equals("")) {
                            this.state = 6;
                            continue;
                        }
                        this.state = 8;
                        continue;

                    case 6:
                        this.state = 9;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_B", Common.ArrayToList(new String[]{_retzumberg_call, _retzumberg})));
                        continue;

                    case 8:
                        this.state = 9;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_C", Common.ArrayToList(new String[]{_retzumberg_call})));
                        continue;

                    case 9:
                        this.state = 12;
                        continue;

                    case 11:
                        this.state = 12;
                        parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_A", Common.ArrayToList(new String[]{parent._lbl_call.getText(), _retzumberg})));
                        continue;

                    case 12:
                        this.state = 13;
                        // The panel height comes from _spn's top before case 27 moves it.
                        _pnl.SetLayoutAnimated(0, 0.0, 0.0, 400.0, parent._spn.getTop() + 40.0);
                        parent._lbl_band.setText(main._loc._localizeparams("txt_chk_SetUp3_FillzumBerg_BG", Common.ArrayToList(new String[]{_spinner1_item})));
                        // Index 0 of _spn is always a blank entry, so a real band starts at index
                        // 1.
                        parent._spn.getItems().Add("");
                        continue;

                    case 13:
                        //for
                        this.state = 22;
                        step33 = 1;
                        // Inclusive upper bound. An empty _spinner1 gives limit -1 and no
                        // iterations.
                        limit33 = parent._spinner1.getItems().getSize() - 1;
                        _i = 0;
                        this.state = 56;
                        continue;

                    case 15:
                        this.state = 16;
                        continue;

                    case 16:
                        //if
                        this.state = 21;
                        // Only bands of _spinner1 that are absent from retBands are offered.
                        if (_retbands.IndexOf(parent._spinner1.getItems().Get(_i)) < 0) {
                            this.state = 18;
                        }
                        continue;

                    case 18:
                        this.state = 21;
                        parent._spn.getItems().Add(parent._spinner1.getItems().Get(_i));
                        continue;

                    case 21:
                        this.state = 57;
                        continue;

                    case 22:
                        //if
                        this.state = 27;
                        // Two or more items means at least one real band besides the blank.
                        // Selecting index 1 preselects the first offered band.
                        if (parent._spn.getItems().getSize() >= 2) {
                            this.state = 24;
                        }
                        continue;

                    case 24:
                        this.state = 27;
                        parent._spn.setSelectedIndex(1);
                        continue;

                    case 27:
                        {
                            this.state = 28;
                            JFX.FontWrapper lblFont = parent._lbl.getFont();
                            _lbl_height = (int) servicemodul._measuremultilinetextheight(lblFont, Common.DipToCurrent(400), parent._lbl.getText());
                            JFX.FontWrapper bandFont = parent._lbl_band.getFont();
                            _lbl_band_height = (int) servicemodul._measuremultilinetextheight(bandFont, Common.DipToCurrent(400), parent._lbl_band.getText());
                            // Each label is sized to its measured text height at 400 dip width, so
                            // the band label and spinner stack below it with 10 dip gaps.
                            parent._lbl_band.SetLayoutAnimated(0, 5.0, _lbl_height + Common.DipToCurrent(10), Common.DipToCurrent(400), _lbl_band_height);
                            parent._spn.SetLayoutAnimated(0, 5.0, parent._lbl_band.getTop() + _lbl_band_height + Common.DipToCurrent(10), Common.DipToCurrent(100), Common.DipToCurrent(40));
                            Common.LogImpl("53276858", "Spinner Size: " + BA.NumberToString(parent._spn.getItems().getSize()), 0);
                            continue;
                        }

                    case 28:
                        //if
                        this.state = 33;
                        // Only the blank entry means no band to offer. The band controls are
                        // hidden and a plain Ja/Nein choice is shown.
                        if (parent._spn.getItems().getSize() <= 1) {
                            this.state = 30;
                            continue;
                        }
                        this.state = 32;
                        continue;

                    case 30:
                        this.state = 33;
                        parent._spn.setVisible(Common.False);
                        parent._lbl_band.setVisible(Common.False);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Ja", "", "Nein");
                        continue;

                    case 32:
                        this.state = 33;
                        parent._spn.setVisible(Common.True);
                        parent._lbl_band.setVisible(Common.True);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Band, Call, QTH", "Call/QTH", "Nein");
                        // Places the second button beside the first, at 5 and 155 with width 150
                        // each, so the longer captions fit.
                        _cld_czb._getbutton(-2).setLeft(155.0);
                        _cld_czb._getbutton(-2).setWidth(150.0);
                        continue;

                    case 33:
                        this.state = 34;
                        _cld_czb._getbutton(-1).setLeft(5.0);
                        _cld_czb._getbutton(-1).setWidth(150.0);
                        // Suspends here. Execution continues in case 58 once the dialog closes.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 58;
                        return;

                    case 34:
                        //if
                        this.state = 39;
                        // No selection gives index -1, which is mapped to an empty item.
                        if (parent._spn.getSelectedIndex() >= 0) {
                            this.state = 36;
                            continue;
                        }
                        this.state = 38;
                        continue;

                    case 36:
                        this.state = 39;
                        _spn_item = BA.ObjectToString(parent._spn.getItems().Get(parent._spn.getSelectedIndex()));
                        continue;

                    case 38:
                        this.state = 39;
                        _spn_item = "";
                        continue;

                    case 39:
                        //select
                        this.state = 55;
                        // -1 is the first button ("Ja" or "Band, Call, QTH"), -2 is "Call/QTH".
                        // Any other result, such as "Nein", changes nothing.
                        switch (BA.switchObjectToInt(_r, -2, -1)) {
                            case 0:
                                this.state = 41;
                                continue;
                            case 1:
                                this.state = 47;
                                continue;
                            default:
                                continue;
                        }

                    case 41:
                        this.state = 42;
                        continue;

                    case 42:
                        //if
                        this.state = 45;
                        // The call field is overwritten only when the option or MultiCall is set,
                        // matching the message chosen in case 1.
                        if (main._setuppage._varsetup3_fillzumberg_tol || _multicall) {
                            this.state = 44;
                        }
                        continue;

                    case 44:
                        this.state = 45;
                        parent._lbl_call.setText(_retzumberg_call);
                        continue;

                    case 45:
                        this.state = 55;
                        parent._lbl_zumberg.setText(_retzumberg);
                        continue;

                    case 47:
                        this.state = 48;
                        continue;

                    case 48:
                        //if
                        this.state = 51;
                        if (main._setuppage._varsetup3_fillzumberg_tol || _multicall) {
                            this.state = 50;
                        }
                        continue;

                    case 50:
                        this.state = 51;
                        parent._lbl_call.setText(_retzumberg_call);
                        continue;

                    case 51:
                        //if
                        this.state = 54;
                        // The main band changes only for a real, different band. The blank entry
                        // or the current band leaves _spinner1 as it is.
                        if (_spn_item.equals("") == false && _spn_item.equals(_spinner1_item) == false) {
                            this.state = 53;
                        }
                        continue;

                    case 53:
                        this.state = 54;
                        parent._spinner1.setSelectedIndex(parent._spinner1.getItems().IndexOf(_spn_item));
                        continue;

                    case 54:
                        this.state = 55;
                        parent._lbl_zumberg.setText(_retzumberg);
                        continue;

                    case 55:
                        this.state = -1;
                        continue;

                    case 56:
                        //for
                        this.state = 22;
                        if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                            this.state = 15;
                        }
                        continue;

                    case 57:
                        this.state = 56;
                        _i = 0 + _i + step33;
                        continue;

                    case 58:
                        // resumed after the dialog was closed
                        this.state = 34;
                        _r = (Integer) result[0];
                        Common.LogImpl("53276885", "R: " + BA.NumberToString(_r), 0);
                        Common.LogImpl("53276888", "Set CheckWorked_Panel_run auf False", 0);
                        // Cleared after every answer, including "Nein", once the dialog has
                        // closed.
                        parent._checkworked_panel_run = Common.False;
                        // Reset before case 34 derives it again from the final spinner selection.
                        _spn_item = "";
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Saves the setting before applying it, so the stored value follows the checkbox even if no
     * native form is returned.
     */
    public String  _chk_alwaysontop_checkedchange(boolean _on) throws Exception{
        main._setuppage._kvs._savesetupmap("setup", Common.createMap(new Object[]{"OnTop", _on}));
        _form = new Form();
        _form = b4xpages._getnativeparent(this);
        _form.setAlwaysOnTop(_on);
        return "";
    }
}

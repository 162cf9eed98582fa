package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.customlistview;

import javafx.scene.Node;
import javafx.scene.image.Image;

/**
 * Main page of the B4XPages app. It holds the QSO entry fields, the IP connection controls, the
 * syslog file notice and a list whose values are _itemvalue records. Each ResumableSub below is a
 * state machine: WaitFor parks it, and the listed case unpacks result[] when it resumes.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
    public CheckboxWrapper _btn_updatetime = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public B4XSerializator _ser = null;
    public boolean _connected = false;
    public boolean _varcheckconnection = false;
    public TextInputControlWrapper.TextFieldWrapper _txtip = null;
    /**
     * Holds the IP text from the start of each connect click so it can be restored when a server
     * search fails.
     */
    public String _txtip_old = "";
    public LabelWrapper _lblconnect = null;
    public customlistview _customlistview1 = null;
    public LabelWrapper _lbl_sysdatein = null;
    public cssutils _cssutils = null;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;

    /**
     * One list row: a local/remote radio pair plus two labels. Values read back from
     * _customlistview1 are cast to this type, so every row value must be one.
     */
    public static class _itemvalue {
        public boolean IsInitialized;
        public ButtonWrapper.RadioButtonWrapper rb_remote;
        public ButtonWrapper.RadioButtonWrapper rb_local;
        public LabelWrapper lbl_id;
        public LabelWrapper lbl_datei;

        /**
         * Creates the wrappers only; they still have to be bound to real controls before use.
         */
        public void Initialize() {
            IsInitialized = true;
            rb_remote = new ButtonWrapper.RadioButtonWrapper();
            rb_local = new ButtonWrapper.RadioButtonWrapper();
            lbl_id = new LabelWrapper();
            lbl_datei = new LabelWrapper();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public String _btn_qsl_click() throws Exception {
        Common.LogImpl("53932161", "btn_QSL_click", 0);
        // The page is shown first, then its send-menu handler runs on that page's state.
        b4xpages._showpage("QSL Page");
        main._page_qsl._btn_qsl_snd_mnu_click();
        return "";
    }

    public void _btn_save_click() throws Exception {
        new ResumableSub_btn_Save_Click(this).resume(ba, null);
    }

    /**
     * Checks date, time and call, collecting localized error texts joined by "; ". It saves
     * directly when all checks pass, and asks first when any fails.
     */
    public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btn_Save_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        StringBuilderWrapper _varabfragetxt = null;
        boolean _varerr = false;
        int _r = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("54259841", "btn_Save_Click", 0);
                        _varabfragetxt = new StringBuilderWrapper();
                        _varerr = false;
                        _varabfragetxt.Initialize();
                        continue;
                    case 1:
                        state = 4;
                        // The date message is always first, so it never needs a leading separator.
                        if (!servicemodul._testdate(parent._lbl_datum.getText())) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _varerr = true;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_1"));
                        continue;
                    case 4:
                        state = 13;
                        // The time and call checks add "; " only when text already exists.
                        // Example: a bad date and a bad call give "date text; call text".
                        if (!servicemodul._testtime(parent._lbl_zeit.getText())) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _varerr = true;
                        continue;
                    case 7:
                        state = 12;
                        if (_varabfragetxt.getLength() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        _varabfragetxt.Append("; ");
                        continue;
                    case 12:
                        state = 13;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_2"));
                        continue;
                    case 13:
                        state = 22;
                        // A call counts as too short with fewer than 3 characters after trimming,
                        // so "  DL " fails.
                        if (parent._lbl_call.getText().trim().length() < 3) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _varerr = true;
                        continue;
                    case 16:
                        state = 21;
                        if (_varabfragetxt.getLength() > 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        _varabfragetxt.Append("; ");
                        continue;
                    case 21:
                        state = 22;
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_3"));
                        continue;
                    case 22:
                        state = 23;
                        // The closing text is appended even when nothing failed. The buffer is
                        // only shown in the error branch, though.
                        _varabfragetxt.Append(main._loc._localize("txt_QSO_Data_F"));
                        continue;
                    case 23:
                        state = 34;
                        // With no errors the query is skipped and the QSO saved straight away
                        // (case 33).
                        if (_varerr) {
                            state = 25;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 25:
                        state = 26;
                        // "no" is the cancel button, "yes" the negative one
                        B4XViewWrapper.XUI.Msgbox2Async(ba, _varabfragetxt.ToString(),
                                main._loc._localize("txt_QSO_Data_T"), "",
                                main._loc._localize("txt_nein"), main._loc._localize("txt_ja"),
                                (Image) Common.Null);
                        // The sub suspends here. Case 35 reads the clicked button code from
                        // result[0] and then goes on at case 26.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 35;
                        return;
                    case 26:
                        state = 31;
                        // -2: negative response ("yes")
                        if (_r == -2) {
                            // Any other code (cancel "no" or closing the dialog) leaves the QSO
                            // unsaved.
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 31;
                        parent._saveqso();
                        continue;
                    case 31:
                        state = 34;
                        continue;
                    case 33:
                        state = 34;
                        parent._saveqso();
                        continue;
                    case 34:
                        state = -1;
                        continue;
                    case 35:
                        state = 26;
                        _r = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public String _btn_setall_local_click() throws Exception {
        // An empty list gives a limit of -1, so the loop body never runs.
        int limit = _customlistview1._getsize() - 1;
        for (int i = 0; i <= limit; i++) {
            _itemvalue item = new _itemvalue();
            item = (_itemvalue) _customlistview1._getvalue(i);
            item.rb_local.setSelected(true);
            item.rb_remote.setSelected(false);
        }
        return "";
    }

    public String _btn_setall_remote_click() throws Exception {
        int limit = _customlistview1._getsize() - 1;
        for (int i = 0; i <= limit; i++) {
            _itemvalue item = new _itemvalue();
            item = (_itemvalue) _customlistview1._getvalue(i);
            item.rb_local.setSelected(false);
            item.rb_remote.setSelected(true);
        }
        return "";
    }

    public String _btn_test_click() throws Exception {
        b4xpages._showpage("Bergdaten Page");
        main._page_bergdaten._generate_tbl();
        return "";
    }

    public String _btn_updatetime_checkedchange(boolean checked) throws Exception {
        // Unchecked is flagged with a red background. Checked clears it to transparent.
        if (checked) {
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _btn_updatetime.getObject()), "-fx-background-color", "Transparent");
        } else {
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _btn_updatetime.getObject()), "-fx-background-color", "RED");
        }
        return "";
    }

    public void _btnconnect_click() throws Exception {
        new ResumableSub_btnConnect_Click(this).resume(ba, null);
    }

    /**
     * Toggles the connection. When connected it disconnects. Otherwise it connects to a valid IP,
     * or asks whether to search for the device.
     */
    public static class ResumableSub_btnConnect_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btnConnect_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        int _r = 0;
        boolean _success = false;
        String _ip = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("56160385", "btnConnect_Click", 0);
                        // Saved before any branch so case 14 can put the user's text back after a
                        // failed search.
                        parent._txtip_old = parent._txtip.getText();
                        continue;
                    case 1:
                        state = 22;
                        if (!parent._connected) {
                            state = 3;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 19;
                        // An empty field skips the validity check and goes straight to the search
                        // question.
                        if (parent._txtip.getText().length() != 0) {
                            if (parent._isvalidip(parent._txtip.getText())) {
                                state = 18;
                                continue;
                            }
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Here "Ja" is the positive button and "Nein" the cancel button, unlike
                        // the save dialog where "yes" is the negative one.
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "IP nicht korrekt, soll nach dem Ger\u00e4t gesucht werden?", "Falsche IP", "Ja",
                                "", "Nein", (Image) Common.Null);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 16;
                        // -1: positive response ("Ja")
                        if (_r == -1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The search is started first, then the sub waits for the sucheserver_fin
                        // event. Case 24 unpacks success from result[0] and the found IP from
                        // result[1].
                        parent._sucheserver();
                        Common.WaitFor("sucheserver_fin", ba, this, null);
                        state = 24;
                        return;
                    case 10:
                        state = 15;
                        if (_success) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        parent._txtip.setText(_ip);
                        // The found IP is written to the field before _syncdb runs.
                        parent._syncdb();
                        continue;
                    case 14:
                        state = 15;
                        parent._txtip.setText(parent._txtip_old);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        continue;
                    case 18:
                        state = 19;
                        parent._connecttoserver(parent._txtip.getText());
                        continue;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        parent._disconnect();
                        continue;
                    // Every branch ends here, including connect and disconnect, so the label and
                    // editable field are reset each time.
                    case 22:
                        state = -1;
                        parent._lblconnect.setText("Connect to IP:");
                        parent._txtip.setEditable(true);
                        continue;
                    case 23:
                        state = 7;
                        _r = (Integer) result[0];
                        continue;
                    case 24:
                        state = 10;
                        _success = (Boolean) result[0];
                        _ip = (String) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty on purpose: the values reach the waiting ResumableSub_btnConnect_Click through
     * WaitFor.
     */
    public void _sucheserver_fin(boolean success, String ip) throws Exception {}

    public void _check_sys_files() throws Exception {
        new ResumableSub_check_Sys_Files(this).resume(ba, null);
    }

    /**
     * Counts or deletes syslog files named "UDXLog_Loggin_20…" once more than 5 exist. The chosen
     * spinner mode decides which.
     */
    public static class ResumableSub_check_Sys_Files extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_check_Sys_Files(b4xmainpage parent) {
            this.parent = parent;
        }

        List _filesfilter = null;
        long _filesize = 0L;
        String _auswahl = "";
        boolean _success = false;
        List _files = null;
        int _i = 0;
        String _filename = "";
        int step11;
        int limit11;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _filesfilter = new List();
                        _filesfilter.Initialize();
                        _filesize = 0L;
                        _auswahl = "";
                        continue;
                    case 1:
                        state = 4;
                        // With no selection _auswahl stays "", and case 4 ends the sub without
                        // listing files.
                        if (main._setuppage._spn_syslog_begrenzen.getSelectedIndex() >= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            List items = main._setuppage._spn_syslog_begrenzen.getItems();
                            _auswahl = BA.ObjectToString(items.Get(main._setuppage._spn_syslog_begrenzen.getSelectedIndex()));
                            continue;
                        }
                    case 4:
                        state = 32;
                        // Only these two exact spinner texts go on; any other choice ends the sub.
                        if (!_auswahl.equals("Benachrichtigung") && !_auswahl.equals("automatisches L\u00f6schen")) {
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Case 33 unpacks success from result[0] and the file list from result[1].
                        Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba, starter._pfad_syslog));
                        state = 33;
                        return;
                    case 7:
                        state = 31;
                        if (_success) {
                            state = 9;
                            continue;
                        }
                        state = 30;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 17;
                        step11 = 1;
                        // step11 and limit11 drive the for-loop across cases 34 and 35. An empty
                        // file list gives limit -1 and falls straight to case 17.
                        limit11 = _files.getSize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 12:
                        state = 13;
                        _filename = BA.ObjectToString(_files.Get(_i));
                        continue;
                    case 13:
                        state = 16;
                        if (_filename.startsWith("UDXLog_Loggin_20")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _filesfilter.Add(_filename);
                        // Sizes are summed only for the matching files, so the kB total matches
                        // the count shown.
                        _filesize = _filesize + File.Size(starter._pfad_syslog, _filename);
                        continue;
                    case 16:
                        state = 35;
                        continue;
                    case 17:
                        state = 28;
                        // Five or fewer matches hide the notice and trigger no deletion.
                        if (_filesfilter.getSize() > 5) {
                            state = 19;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 19:
                        state = 20;
                        // Sorted ascending by name, ignoring case, before it is shown or handed to
                        // _del_sysdatein.
                        _filesfilter.SortCaseInsensitive(true);
                        continue;
                    case 20:
                        state = 25;
                        if (_auswahl.equals("Benachrichtigung")) {
                            state = 22;
                            continue;
                        }
                        if (_auswahl.equals("automatisches L\u00f6schen")) {
                            state = 24;
                        }
                        continue;
                    case 22:
                        state = 25;
                        parent._lbl_sysdatein.setVisible(true);
                        // The byte total is shown in whole kB with grouping commas removed.
                        // Example: 1,536,000 bytes / 1024 = 1500, formatted "1,500", shown as
                        // "1500 kB".
                        parent._lbl_sysdatein.setText(new StringBuilder().append(" ")
                                .append(Common.SmartStringFormatter("", Integer.valueOf(_filesfilter.getSize())))
                                .append(" SysLog Files vorhanden. Diese belegen ")
                                .append(Common.SmartStringFormatter("",
                                        Common.NumberFormat(_filesize / 1024.0, 0, 0).replace(",", "")))
                                .append(" kB").toString());
                        continue;
                    case 24:
                        state = 25;
                        parent._del_sysdatein(_filesfilter);
                        continue;
                    case 25:
                        state = 28;
                        continue;
                    case 27:
                        state = 28;
                        parent._lbl_sysdatein.setVisible(false);
                        continue;
                    case 28:
                        state = 31;
                        continue;
                    case 30:
                        state = 31;
                        // A failed directory listing is only logged; the label is left as it was.
                        Common.LogImpl("5786470", "Fehler beim List der SysFile Datein", 0);
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = -1;
                        continue;
                    case 33:
                        state = 7;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        continue;
                    case 34:
                        state = 17;
                        if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) {
                            state = 12;
                        }
                        continue;
                    case 35:
                        state = 34;
                        _i = _i + step11;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _checkalive_tick() throws Exception {
        new ResumableSub_CheckAlive_Tick(this).resume(ba, null);
    }

    /**
     * Sends an Info_Request and waits for info_returns. A reply without Success marks the
     * connection as down.
     */
    public static class ResumableSub_CheckAlive_Tick extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_CheckAlive_Tick(b4xmainpage parent) {
            this.parent = parent;
        }

        main._mymessage _mm_out = null;
        boolean[] _stoptimeout = null;
        main._mymessage _mm_in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Set at the start of every tick, before the request is sent.
                        parent._varcheckconnection = true;
                        Common.LogImpl("56815746", "CheckAlive_Tick", 0);
                        _mm_out = new main._mymessage();
                        _mm_out.Initialize();
                        // Both collections are initialized before the message is serialized, so it
                        // carries them empty, not uninitialized.
                        _mm_out.DatenL.Initialize();
                        _mm_out.DatenM.Initialize();
                        _mm_out.Befehl = "Info_Request";
                        parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                        Common.LogImpl("56815754", "Starte Timeout", 0);
                        // A one-element array, so _tasktimeout keeps a reference to the flag that
                        // case 6 sets later.
                        _stoptimeout = new boolean[] {false};
                        // The timeout is 5000 ms, started after the request is sent and before the
                        // wait begins.
                        parent._tasktimeout(5000, _stoptimeout);
                        Common.LogImpl("56815758", "warte auf R\u00fcckmeldung", 0);
                        Common.WaitFor("info_returns", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // Only Success decides the outcome; the other fields of the reply are not
                        // read here.
                        if (_mm_in.Success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("56815761", "Verbindung besteht", 0);
                        continue;
                    case 5:
                        state = 6;
                        Common.LogImpl("56815763", "Verbindung Unterbrochen!!!", 0);
                        parent._updatestate(false);
                        continue;
                    case 6:
                        state = -1;
                        // Set on both outcomes so the running timeout sees the tick as finished.
                        _stoptimeout[0] = true;
                        continue;
                    case 7:
                        state = 1;
                        _mm_in = (main._mymessage) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty on purpose: the message reaches the waiting ResumableSub_CheckAlive_Tick as result[0].
     */
    public void _info_returns(main._mymessage message) throws Exception {}

    public void _checkcontestnummer() throws Exception {
        new ResumableSub_CheckContestNummer(this).resume(ba, null);
    }
}

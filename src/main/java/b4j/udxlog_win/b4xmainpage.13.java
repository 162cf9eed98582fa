package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;

	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public LabelWrapper _lbl_khz = null;
	public LabelWrapper _lbl_band_col = null;
	public ComboBoxWrapper _spinner1 = null;
	public LabelWrapper _label8 = null;
	public CheckboxWrapper _take_loc = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public LabelWrapper _barname = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public ListViewWrapper _listview_vberg = null;
	public ListViewWrapper _listview_zberg = null;
	public ListViewWrapper _listview1 = null;
	public byte _varoffset = 0;
	public boolean _varsavecalls = false;
	public byte _varclearround = 0;
	public boolean _varcallenter = false;
	public boolean _varspinnerband = false;
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;
	public Map _hidemap = null;
	public int _poscursorcall = 0;
	public boolean _checkwb4_running = false;
	public boolean _checkworked_run = false;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

	/**
	 * A double-click opens the band list. Entry 0 switches between the QRG field and the band
	 * spinner, and its label names the mode it switches to. Any other entry switches to band mode
	 * and selects that band.
	 */
	public String _label8_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception {
		int _index = 0;
		String[] _band = null;
		if (_event.getClickCount() >= 2) {
			Common.LogImpl("54390915", "Label8_LongClick", 0);
			_event.Consume();
			_band = new String[]{};
			if (_lbl_qrg.getVisible()) {
				_band = new String[]{"Band", "2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm", "6m", "4m", "10m", "12m", "15m", "17m", "20m", "30m", "40m", "60m", "80m", "160m"};
			}
			else {
				_band = new String[]{"QRG", "2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm", "6m", "4m", "10m", "12m", "15m", "17m", "20m", "30m", "40m", "60m", "80m", "160m"};
			}
			// A negative result means nothing was chosen. Only _varspinnerband is still set below.
			_index = JFX.InputList(_b4xpages._getnativeparent(this), Common.ArrayToList(_band), _main._loc._localize("txt_btn_Baender"), "", -1);
			if (_index >= 0) {
				if (_index==0) {
					if (_lbl_qrg.getVisible()) {
						_lbl_qrg.setVisible(__c.False);
						_lbl_khz.setVisible(__c.False);
						_spinner1.setVisible(__c.True);
						_lbl_band_col.setVisible(__c.True);
						_label8.setText("Band");
						if (_varclearround==3)
							_varclearround = (byte) (0);
					}
					else {
						_lbl_khz.setVisible(__c.True);
						_lbl_qrg.setVisible(__c.True);
						_spinner1.setVisible(__c.False);
						_lbl_band_col.setVisible(__c.False);
						_label8.setText("QRG");
					}
				}
				else {
					_lbl_qrg.setVisible(__c.False);
					_lbl_khz.setVisible(__c.False);
					_spinner1.setVisible(__c.True);
					_lbl_band_col.setVisible(__c.True);
					_label8.setText("Band");
					if (_varclearround==3)
						_varclearround = (byte) (0);
					// A band missing from the spinner is added first so it can be selected.
					if (_band[_index].equals("") == false && _spinner1.getItems().IndexOf(_band[_index])==-1) {
						_spinner1.getItems().Add(_band[_index]);
						_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_band[_index]));
					}
					else {
						_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_band[_index]));
					}
					_spinner1_setcol(_band[_index]);
				}
			}
			_varspinnerband = __c.True;
		}
		return "";
	}
	public String  _lbl_call_cursortoend() throws Exception{
		Common.LogImpl("52818049","lbl_Call_CourorToEnd",0);
		try{
			// A failure here is only logged, not passed on.
			_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
		}
		catch (Exception e){
			ba.setLastException(e);
			Common.LogImpl("52818053",BA.ObjectToString(Common.LastException(ba)),0);
		}
		return "";
	}
	public String  _lbl_call_focuschanged(boolean _hasfocus) throws Exception{
		Common.LogImpl("52883585","lbl_Call_FocusChanged",0);
		if (_hasfocus==__c.False){
			Common.LogImpl("52883588","has NO Focus",0);
			// "LV2" is 1 after focus loss and 2 while the suggestion list is shown.
			_hidemap.Put((Object)("LV2"),(Object)(1));
			// The checks only run for one call of at least 3 characters.
			if (_lbl_call.getText().length() >= 3){
				if (_lbl_call.getText().contains(";") == __c.False){
					if (_main._setuppage._varsetup3_fillzumberg && _checkwb4_running == __c.False){
						_checkzumberg_first( );
					};
					if (_checkworked_run == __c.False){
						_checkworked("lbl_Call_FocusChanged");
					};
				};
			};
		}
		else  {
			_listview_vberg.setVisible(__c.False);
			_listview_zberg.setVisible(__c.False);
			Common.LogImpl("52883605","SetSelection bei Call_FocusChanged",0);
			_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
			// For a single call the text is selected so typing replaces it. With several calls the
			// caret stays at the end, so the next call is appended.
			if (_lbl_call.getText().contains(";") == __c.False){
				_lbl_call.SelectAll();
			};
			_lbl_call.RequestFocus();
			Common.LogImpl("52883610","Focus",0);
		};
		return "";
	}
	public String  _lbl_call_textchanged(String _old_text,String _new_text) throws Exception{
		int _i = 0;
		String _call1 = "";
		String _called = "";
		String _dxcall = "";
		String _call_no_p = "";
		String _chkcall = "";
		String _oldchkcall = "";
		String _txt = "";
		String _name = "";
		String _call_for_f1 = "";
		Common.LogImpl("52752513","--------------------------------",0);
		Common.LogImpl("52752514","lbl_Call TextCange -"+_old_text+"-"+_new_text+"-"+BA.NumberToString(_new_text.length()),0);
		Common.LogImpl("52752515","Position: "+Common.SmartStringFormatter("",_lbl_call.getSelectionStart())+", "+Common.SmartStringFormatter("",_lbl_call.getSelectionEnd())+"",0);
		// A selection end of 0 is ignored, so the last non-zero caret position is kept for the
		// restores below.
		if (_lbl_call.getSelectionEnd() > 0){
			_poscursorcall = _lbl_call.getSelectionEnd();
		};
		boolean _enter = __c.False;
		// a line feed as the last character means Enter was pressed
		if (_new_text.length()>_old_text.length() && __c.Asc(_lbl_call.getText().charAt((int) (_lbl_call.getText().length()-1)))==10) {
			_enter = __c.True;
		};
		if (_enter==__c.True || _varsavecalls==__c.True) {
			Common.LogImpl("52752528","Enter Press",0);
			if (_varsavecalls==__c.True) {
				_btn_save_click();
			}
			else {
				Common.LogImpl("52752532","es wurde Enter gedr\u00fcckt",0);
				_varsavecalls = __c.True;
				// Removing the trailing line feed fires this handler again with shorter text, so
				// _enter is false on that pass and the set _varsavecalls makes it call
				// _btn_save_click.
				_lbl_call.setText(_lbl_call.getText().substring((int) (0),(int) (_lbl_call.getText().length()-1)));
			};
		}
		else {
			_listview_vberg.setVisible(__c.False);
			_listview_zberg.setVisible(__c.False);
			_call1 = "";
			Common.LogImpl("52752543","S/M, lbl_call: "+Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
			if (_lbl_call.getText().contains(";")) {
				Common.LogImpl("52752545","Mehrere Calls",0);
				// With several calls separated by ';', only the last one is completed, e.g.
				// "DL1ABC;DL2XYZ" gives "DL2XYZ".
				String[] _lines = __c.Regex.Split(";",_new_text);
				_call1 = _lines[(int) (_lines.length-1)];
			}
			else {
				Common.LogImpl("52752549","Ein Calls",0);
				_call1 = _new_text;
			};
			Common.LogImpl("52752553","txt_new: "+Common.SmartStringFormatter("",_call1)+"",0);
			if (_new_text.length()>_old_text.length() && _new_text.length()>=(double) (1)) {
				// A trailing '#' or '.' after at least one other character is swapped for "/p",
				// e.g. "DL1ABC" plus "." gives "DL1ABC/p".
				if ((_call1.endsWith("#") || _call1.endsWith(".")) && _call1.length()>=(double) (2)) {
					_lbl_call.setText(_old_text+"/p");
					_lbl_call_cursortoend();
				}
				else if (_call1.endsWith(" ")) {
					// A trailing space is swapped for "/", and the whole previous text is
					// uppercased, e.g. "dl1abc " gives "DL1ABC/".
					_lbl_call.setText(_old_text.toUpperCase()+"/");
					_lbl_call_cursortoend();
				};
				if (_main._setuppage._varsetup3_callup) {
					Regex.MatcherWrapper _matcher1 = new Regex.MatcherWrapper();
					String _call2 = "";
					String _call3 = "";
					String _call4 = "";
					// call without a /p, /m, /mm or /a suffix
					String _call5 = _call1;
					// The /p, /m, /mm or /a suffix is split off so its lowercase letter does not
					// trigger uppercasing, e.g. "dl1abc/p" becomes "DL1ABC/p".
					if (_call1.contains("/")) {
						_call2 = _call1.substring((int) (0),_call1.lastIndexOf("/"));
						_call3 = _call1.substring(_call1.lastIndexOf("/"));
						if (_call3.equals("/p") || _call3.equals("/m") || _call3.equals("/mm") || _call3.equals("/a")) {
							_call5 = _call2;
						};
					};
					if (_old_text.contains(";")==__c.True) {
						// The earlier calls, up to and including the last ';', are kept as they
						// are so only the last call is uppercased.
						_call4 = _old_text.substring((int) (0),_old_text.lastIndexOf(";")+1);
					};
					_matcher1 = __c.Regex.Matcher("\\p{javaLowerCase}",_call5);
					if (_matcher1.Find()) {
						if (_call3.equals("/p") || _call3.equals("/m") || _call3.equals("/mm") || _call3.equals("/a")) {
							_lbl_call.setText(_call2.toUpperCase()+_call3);
						}
						else {
							_lbl_call.setText(_call4+_call1.toUpperCase());
						};
						_lbl_call_cursortoend();
					};
					if (_new_text.length()>_old_text.length()) {
						// Setting the text moves the caret, so it goes back to the last remembered
						// position while typing.
						_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
					};
				};
				if (_checkworked_run==__c.False) {
					_checkworked("lbl_Call_TextChecked");
				};
			};
			// The offset points just past the first '/' when one exists after position 0, so the
			// list searches the part after a prefix, e.g. "EA8/DL1ABC" gives offset 4 and searches
			// "DL1ABC". When set it is at least 2, so the check below means "has a prefix".
			_varoffset = (byte) (0);
			if (_lbl_call.getText().length()>1) {
				if (_call1.indexOf("/")>0) {
					_varoffset = (byte) (_call1.indexOf("/")+1);
				};
			}
			else {
				_varoffset = (byte) (0);
			};
			if (_new_text.length()<_old_text.length()) {
				_varcallenter = __c.False;
			};
			Common.LogImpl("52752631","Starte Liste",0);
			Common.LogImpl("52752632","varOffset: "+BA.NumberToString(_varoffset),0);
			if (_varoffset>1) {
				_servicemodul._executelistview_1(_call1.substring(_varoffset),_starter._liste2,_listview1);
			}
			else {
				_servicemodul._executelistview_1(_call1,_starter._liste2,_listview1);
			};
			if (_call1.length()>0) {
				_listview1.setVisible(__c.True);
				_hidemap.Put((Object)("LV2"),(Object)(2));
			}
			else {
				_listview1.setVisible(__c.False);
			};
			switch (BA.switchObjectToInt(_listview1.getItems().getSize(),(int) (0))) {
			case 0:
				_listview1.setVisible(__c.False);
				break;
			default:
				// Each row gets 33 px, capped at 300, e.g. 5 items give 165 and 10 give 300.
				_listview1.setPrefHeight(__c.Min(300,_listview1.getItems().getSize()*33));
				// After Enter on a single call the suggestion list stays hidden.
				if (_varcallenter==__c.True && _lbl_call.getText().contains(";")==__c.False) {
					_listview1.setVisible(__c.False);
				};
				break;
		}
;
			_call_no_p = "";
			_chkcall = "";
			_oldchkcall = "";
			_txt = "";
			_name = "";
			try {
				do {
					Common.LogImpl("52752675","->Name",0);
					if (_lbl_call.getText().contains(";")==__c.False) {
						Common.LogImpl("52752677","Ohne ;",0);
						_call_no_p = _servicemodul._getcall(_call1);
						_name = "";
						if (_starter._callname.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
							_name = BA.ObjectToString(_starter._callname.Get((Object)(_call_no_p.toUpperCase())));
						};
						// The name box is only overwritten when the looked-up name differs from
						// the shown one.
						if (!(_barname.getText()).equals(_name)) {
							_barname.setText(_name.trim());
							if (_main._setuppage._varsetup3_autofill_namen) {
								_box_name.setText(_name.trim());
							};
						};
					}
					else {
						Common.LogImpl("52752691","mit ;",0);
						_barname.setText("");
						_box_name.setText("");
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752696","Chk Call<-> Name Error",0);
				Common.LogImpl("52752697",BA.ObjectToString(Common.LastException(ba)),0);
			};
			try {
				do {
					// The locator is only filled when take_loc is checked and the field is empty.
					// Calls with '/' or several calls fall back to _loc_set.
					if (_take_loc.getChecked()==__c.True && (_lbl_locator_in.getText()).equals("")) {
						if (_lbl_call.getText().contains("/")==__c.False) {
							if (_lbl_call.getText().contains(";")==__c.False) {
								_lbl_locator_in.setText("");
								if (_starter._callloc.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
									_lbl_locator_in.setText(BA.ObjectToString(_starter._callloc.Get((Object)(_call_no_p.toUpperCase()))));
								};
								if ((_lbl_locator_in.getText()).equals("")) {
									_loc_set();
								};
							}
							else {
								_loc_set();
							};
						}
						else {
							_loc_set();
						};
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752716","Chk Call<-> Loc Error",0);
				Common.LogImpl("52752717",BA.ObjectToString(Common.LastException(ba)),0);
			};
			try {
				do {
					if (_main._setuppage._varsetup3_autofill_qsl && _change_user_qsl==__c.False) {
						if (_lbl_call.getText().contains(";")==__c.False) {
							_call_for_f1 = "";
							if (_starter._callqsl.ContainsKey((Object)(_call_no_p.toUpperCase()))) {
								_call_for_f1 = BA.ObjectToString(_starter._callqsl.Get((Object)(_call_no_p.toUpperCase())));
							};
							_change_auto = __c.True;
							// "-" selects the localized "never" entry and "C" the "C ; CBA" entry.
							// Any other value leaves the selection unchanged.
							switch (BA.switchObjectToInt(_call_for_f1,"-","C")) {
							case 0:
								_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("txt_QSL_Never"))));
								break;
							case 1:
								_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("C ; CBA"))));
								break;
							default:
								break;
						}
;
							_change_auto = __c.False;
						};
					};
				} while (false);
			} 
			catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("52752739","Chk Call<-> Loc Error",0);
				Common.LogImpl("52752740",BA.ObjectToString(Common.LastException(ba)),0);
			};
		}
		// On the Enter and save path _call1 stays empty, so this block only runs after normal
		// typing.
		if (_call1.length()>3) {
			Common.LogImpl("52752747","txt_new l\u00e4nge >3",0);
			if (_call1.substring((int) (_call1.length()-2)).toLowerCase().equals("/p")) {
				// This only jumps to the next field while typing forward, with the setup option on
				// and that field empty. The early return skips refocusing the call field.
				if (_main._setuppage._varsetup3_jumpp && (_lbl_zumberg.getText()).equals("") && _new_text.length()>_old_text.length()) {
					Common.LogImpl("52752749","Request Focus",0);
					_lbl_zumberg.RequestFocus();
					return "";
				};
			};
			Common.LogImpl("52752752","Request Focus & SetSelection",0);
			_lbl_call.RequestFocus();
			if (_new_text.length()>_old_text.length()) {
				_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
			};
		};
		return "";
	}
}

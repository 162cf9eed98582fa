package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {


	/**
	 * One entry in the server scan list. Timestamp stays 0 until the address has answered an info
	 * request.
	 */
	public static class _ip_kvs{
		public boolean IsInitialized;
		public String IP;
		public boolean Found;
		public long Timestamp;
		public void Initialize() {
			IsInitialized = true;
			IP = "";
			Found = false;
			Timestamp = 0L;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
public byte _contestmode = (byte)0;
public boolean _change_user_qsl = false;
public boolean _change_auto = false;
public B4XSerializator _ser = null;
public boolean _connected = false;
public SocketWrapper _client = null;
public AsyncStreams _astream = null;
public TextInputControlWrapper.TextFieldWrapper _txtip = null;
public LabelWrapper _lblconnect = null;
public String _myipbase = "";
public boolean _varsucheserver = false;
public boolean _checkworked_run = false;
public main _main = null;
public loc_service _loc_service = null;
public starter _starter = null;

public void  _get_z_info_fin(String _info) throws Exception{
}

/**
 * When no connection is up, the data is dropped without an error.
 */
public String _senddata(byte[] _data) throws Exception{
Common.LogImpl("56094849","Send Data",0);
if (_connected==true) {
_astream.Write(_data);};
return "";
}

/**
 * Only the four listed bands get their own colour and any other value shows gray. A null value
 * leaves the colour unchanged.
 */
public String _spinner1_setcol(Object _wert) throws Exception{
Common.LogImpl("54915201","Spinner1_SetCol",0);
if (_wert != null) {
switch (BA.switchObjectToInt(_wert,"2m","70cm","23cm","13cm")) {
case 0: {
_lbl_band_col.setTextColor(_fx.Colors.Blue);
 break; }
case 1: {
_lbl_band_col.setTextColor(_fx.Colors.Red);
 break; }
case 2: {
_lbl_band_col.setTextColor(_fx.Colors.Yellow);
 break; }
case 3: {
_lbl_band_col.setTextColor(_fx.Colors.Magenta);
 break; }
default: {
_lbl_band_col.setTextColor(_fx.Colors.Gray);
 break; }
}
;
};
return "";
}
/**
 * Rebuilds the band list from the setup keys in their stored order. A key that contains "Band_"
 * but is not listed below is skipped.
 */
public String  _spinner1_update() throws Exception{
// The old selection is read before the list is cleared, so it can be selected again afterwards.
String _org = "";
String _aktband = "";
int _x = 0;
String _ugx = "";
_org = "";
Common.LogImpl("54784129","Spinner1_Update",0);
_aktband = "";
if (_spinner1.getSelectedIndex()>=0) { 
_aktband = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));};
Common.LogImpl("54784137","Org: "+_aktband,0);
_spinner1.getItems().Clear();
{
final int step10 = 1;
// An empty setup map gives a limit of -1, so the loop does not run.
final int limit10 = (int) (_main._setuppage._kvs._setupkey.Keys().getSize()-1);
_x = (int) (0) ;
for (;(step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10) ;_x = ((int)(0 + _x + step10))  ) {
_ugx = BA.ObjectToString(_main._setuppage._kvs._setupkey.Keys().Get(_x));
if (_ugx.contains("Band_")) { 
// only bands switched on in the setup ("1") are offered
if (BA.ObjectToString(_main._setuppage._kvs._setupkey.Get((Object)(_ugx))).equals(BA.NumberToString(1))) { 
switch (BA.switchObjectToInt(_ugx,"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m")) {
case 0: {
_spinner1.getItems().Add("2m");
 break; }
case 1: {
_spinner1.getItems().Add("70cm");
 break; }
case 2: {
_spinner1.getItems().Add("23cm");
 break; }
case 3: {
_spinner1.getItems().Add("13cm");
 break; }
case 4: {
_spinner1.getItems().Add("9cm");
 break; }
case 5: {
_spinner1.getItems().Add("6cm");
 break; }
case 6: {
_spinner1.getItems().Add("3cm");
 break; }
case 7: {
_spinner1.getItems().Add("1,2cm");
 break; }
case 8: {
_spinner1.getItems().Add("6mm");
 break; }
case 9: {
_spinner1.getItems().Add("4mm");
 break; }
case 10: {
_spinner1.getItems().Add("6m");
 break; }
case 11: {
_spinner1.getItems().Add("4m");
 break; }
case 12: {
_spinner1.getItems().Add("10m");
 break; }
case 13: {
_spinner1.getItems().Add("12m");
 break; }
case 14: {
_spinner1.getItems().Add("15m");
 break; }
case 15: {
_spinner1.getItems().Add("17m");
 break; }
case 16: {
_spinner1.getItems().Add("20m");
 break; }
case 17: {
_spinner1.getItems().Add("30m");
 break; }
case 18: {
_spinner1.getItems().Add("40m");
 break; }
case 19: {
_spinner1.getItems().Add("60m");
 break; }
case 20: {
_spinner1.getItems().Add("80m");
 break; }
case 21: {
_spinner1.getItems().Add("160m");
 break; }
}
;
 };
 };
 }
};
// With no band switched on, the four default bands are offered, so the list is never empty.
if (_spinner1.getItems().getSize()<=0) { 
_spinner1.getItems().AddAll(Common.ArrayToList((Object[])(new String[]{"2m","70cm","23cm","13cm"})));};
// The old band is selected again only if it is still in the new list. Otherwise nothing is
// selected.
if (_spinner1.getItems().IndexOf((Object)(_aktband))>=0) { 
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_aktband)));};
// The edit page always gets a copy of the same band list.
_main._page_logedit._spinner1_e.getItems().Clear();
_main._page_logedit._spinner1_e.getItems().AddAll(_spinner1.getItems());
return "";
}

public void  _spinner1_valuechanged(Object _value) throws Exception{
// The resumable sub runs at once until its first wait.
ResumableSub_Spinner1_ValueChanged rsub = new ResumableSub_Spinner1_ValueChanged(this,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_Spinner1_ValueChanged extends BA.ResumableSub {
public ResumableSub_Spinner1_ValueChanged(b4xmainpage parent,Object _value) {
this.parent = parent;
this._value = _value;
}
b4xmainpage parent;
Object _value;
String _newrst = "";
String _rst_send_old = "";
anywheresoftware.b4a.objects.collections.Map _werte = null;
String _rst_check = "";
String _spinner2_value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._spinner1_setcol(_value);
parent._loc_service._setlocstatus();
if (true) break;

case 1:
this.state = 18;
if (parent._contestmode==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
parent._checkcontestnummer();
// The result arrives as a Map of serial numbers keyed by band name.
parent.__c.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 4;
_werte = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
// Serials are kept per band, so the band just selected is the key.
_rst_check = BA.ObjectToString(_werte.GetDefault(_value,(Object)(0)));
_spinner2_value = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
if (true) break;

case 4:
this.state = 17;
if (_spinner2_value.toUpperCase().equals("FM") || _spinner2_value.toUpperCase().equals("SSB")) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
// In FM or SSB the report is "59" plus the next serial as three digits. A band missing from the
// map counts as 0, so serial 41 gives "59042" and no entry gives "59001".
_newrst = "59"+parent.__c.NumberFormat(Double.parseDouble(_rst_check)+1,3,0);
if (true) break;

case 7:
this.state = 10;
// Text past the first 5 characters of the old report is kept, so "59041ABC" becomes "59042ABC".
if (_rst_send_old.length()>5) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
_newrst = _newrst+_rst_send_old.substring((int) (5));
if (true) break;

case 10:
this.state = 17;
;
if (true) break;

case 12:
this.state = 13;
// Other modes use "599" plus the serial, so a suffix starts after 6 characters.
_newrst = "599"+parent.__c.NumberFormat(Double.parseDouble(_rst_check)+1,3,0);
if (true) break;

case 13:
this.state = 16;
if (_rst_send_old.length()>6) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 16;
_newrst = _newrst+_rst_send_old.substring((int) (6));
if (true) break;

case 16:
this.state = 17;
;
if (true) break;

case 17:
this.state = 18;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 18:
this.state = 23;
// Only one worked check may run at a time; a check already running is not started again.
if (parent._checkworked_run==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
parent._checkworked("Spinner1_ValueChanged");
if (true) break;

case 23:
this.state = -1;
;
if (true) break;
            }
        }
    }
}

public void  _checkcontestnummer_fin(Map _werte) throws Exception{
}

public String  _spinner2_valuechanged(Object _value) throws Exception{
_rapport(BA.ObjectToString(_value));
return "";
}

public String  _spn_qsl_s_itemclick(int _index,Object _value) throws Exception{
// only a selection made by the user marks the QSL state as changed by hand
if (_change_auto==__c.False && !_value.equals((Object)(""))) { 
_change_user_qsl = __c.True;
};
return "";
}

public Common.ResumableSubWrapper  _sucheserver() throws Exception{
ResumableSub_SucheServer rsub = new ResumableSub_SucheServer(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SucheServer extends BA.ResumableSub {
public ResumableSub_SucheServer(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
_ip_kvs _ip_map = null;
anywheresoftware.b4a.objects.collections.List _ip_liste = null;
int _z = 0;
boolean _success = false;
main._mymessage _mm_out = null;
boolean[] _stoptimeout = null;
main._mymessage _mm_in = null;
int step9;
int limit9;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
// This flag is true while a search runs and is cleared only after the list has been saved.
parent._varsucheserver = parent.__c.True;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_liste = new anywheresoftware.b4a.objects.collections.List();
_ip_liste.Initialize();
if (true) break;

case 1:
this.state = 10;
// A saved list is reused as it is. The 255 addresses are built only when no list file exists yet.
if (parent.__c.File.Exists(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
_ip_liste = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) parent._ser.ConvertBytesToObject(parent.__c.File.ReadBytes(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx")));
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
step9 = 1;
limit9 = (int) (255);
_z = (int) (1) ;
this.state = 31;
if (true) break;

case 31:
this.state = 9;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 8;
if (true) break;

case 32:
this.state = 31;
_z = ((int)(0 + _z + step9)) ;
if (true) break;

case 8:
this.state = 32;
_ip_map = new _ip_kvs();
_ip_map.IP = parent._myipbase+BA.NumberToString(_z);
_ip_map.Found = parent.__c.False;
_ip_liste.Add((Object)(_ip_map));
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 11;
// Sorting by Found in descending order puts addresses that answered before at the front, so a
// known server is tried first.
_ip_liste.SortTypeCaseInsensitive("Found",parent.__c.False);
if (true) break;

case 11:
this.state = 24;
step17 = 1;
limit17 = (int) (_ip_liste.getSize()-1);
_z = (int) (0) ;
this.state = 33;
if (true) break;

case 33:
this.state = 24;
if ((step17 > 0 && _z <= limit17) || (step17 < 0 && _z >= limit17)) this.state = 13;
if (true) break;

case 34:
this.state = 33;
_z = ((int)(0 + _z + step17)) ;
if (true) break;

case 13:
this.state = 14;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_map = (_ip_kvs)(_ip_liste.Get(_z));
parent._lblconnect.setText("Test IP:");
parent._txtip.setText(_ip_map.IP);
parent._txtip.setEditable(parent.__c.False);
parent.__c.WaitFor("complete", ba, this, parent._connecttoserver_suche(_ip_map.IP));
this.state = 35;
return;
case 35:
this.state = 14;
_success = (Boolean) result[0];
;
parent.__c.LogImpl("56750241",BA.ObjectToString(_success),0);
if (true) break;

case 14:
this.state = 23;
if (_success) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// Prefix mode puts a length before every message, so the other end must use prefix mode with the
// same byte order.
parent._astream.InitializePrefix(ba,(java.io.InputStream)(parent._client.getInputStream()),parent.__c.False,(java.io.OutputStream)(parent._client.getOutputStream()),"astream");
parent._updatestate(parent.__c.True);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
// The stop flag is a one-element array so the timeout task and this routine share one value that
// can be changed after the call.
_stoptimeout = new boolean[]{false};
parent._tasktimeout((int) (5000),_stoptimeout);
// The reply comes back as a message in result[0]. Success false counts as no server, so the state
// is set back to disconnected and the scan goes on.
parent.__c.WaitFor("info_returns", ba, this, null);
this.state = 36;
return;
case 36:
this.state = 17;
_mm_in = (main._mymessage) result[0];
;
 if (true) break;

case 17:
this.state = 22;
if (_mm_in.Success==parent.__c.True) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_ip_map.Found = parent.__c.True;
_ip_map.Timestamp = DateTime.getNow();
// The entry is replaced at the same index, so the list order stays as it was sorted.
_ip_liste.RemoveAt(_z);
_ip_liste.InsertAt(_z,(Object)(_ip_map));
// server found: leave the scan loop
this.state = 24;
if (true) break;

case 21:
this.state = 22;
parent._updatestate(parent.__c.False);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 34;
;
 if (true) break;

case 24:
this.state = 25;
;
// The list is saved with its Found flags and timestamps, so the next search starts with the last
// server found.
parent.__c.File.WriteBytes(parent._starter._pfad_service /*String*/ ,"IP_Remote_Liste.udx",parent._ser.ConvertObjectToBytes((_ip_liste.getObject())));
parent._varsucheserver = parent.__c.False;
parent.__c.LogImpl("56750273","SucheServer Beendet",0);
if (true) break;

case 25:
this.state = 30;
// _success holds the result of the last address tried. A scan that ends without a hit, or an empty
// list, reports False with an empty IP.
if (_success) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.True),(Object)(_ip_map.IP));
 if (true) break;

case 29:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.False),(Object)(""));
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;
            }
        }
    }
}

public void  _syncdateien(anywheresoftware.b4a.objects.collections.Map _dateien) throws Exception{
ResumableSub_SyncDateien rsub = new ResumableSub_SyncDateien(this,_dateien);
rsub.resume(ba, null);
}
public static class ResumableSub_SyncDateien extends BA.ResumableSub {
public ResumableSub_SyncDateien(b4xmainpage parent,anywheresoftware.b4a.objects.collections.Map _dateien) {
this.parent = parent;
this._dateien = _dateien;
}
b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _dateien;
main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.Map _newold = null;
String _k = "";
String _dateiname = "";
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
main._mymessage _mm_in_batch = null;
String _json_in = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _rootlist = null;
anywheresoftware.b4a.objects.collections.Map _col = null;
main._mymessage _mm_in_idbatch = null;
anywheresoftware.b4a.objects.collections.Map _m_tobatch = null;
anywheresoftware.b4a.objects.collections.List _l_in_ids = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
int _z = 0;
String[] _val_2 = null;
BA.IterableList group9;
int index9;
}
}

package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4a.objects.Timer _checkalive = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _btn_updatetime = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public boolean _connected = false;
public boolean _varcheckconnection = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatuscol = null;
public boolean _changesetup = false;
public boolean _savestatusprofil = false;
public anywheresoftware.b4j.objects.LabelWrapper _start_udxlog_lbl = null;
public b4j.example.cssutils _cssutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public void  _getsavemode_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public void  _getdateiname_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public void  _syncdatein_fin() throws Exception{
}
public void  _getchangedjson_fin(b4j.udxlog_win.main._mymessage _mymessage1) throws Exception{
}
public String  _take_loc_checkedchange(boolean _value) throws Exception{
if (_value==__c.True) { 
_loc_set();
 };
return "";
}
public void  _tasktimeout(int _ms,boolean[] _stopme) throws Exception{
ResumableSub_TaskTimeout rsub = new ResumableSub_TaskTimeout(this,_ms,_stopme);
rsub.resume(ba, null);
}
public static class ResumableSub_TaskTimeout extends BA.ResumableSub {
public ResumableSub_TaskTimeout(b4j.udxlog_win.b4xmainpage parent,int _ms,boolean[] _stopme) {
this.parent = parent;
this._ms = _ms;
this._stopme = _stopme;
}
b4j.udxlog_win.b4xmainpage parent;
int _ms;
boolean[] _stopme;
b4j.udxlog_win.main._mymessage _mm_out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("56881281","Task Timeout: "+parent.__c.SmartStringFormatter("time",parent.__c.DateTime.getNow())+"",0);
parent.__c.Sleep(ba,this,_ms);
this.state = 5;
return;
case 5:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
// the task has not stopped within the timeout
if (_stopme[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("56881284","Stop: "+parent.__c.SmartStringFormatter("time",parent.__c.DateTime.getNow())+"",0);
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Befehl /*String*/ = "Info_Return";
_mm_out.Success /*boolean*/ = parent.__c.False;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"Info_Returns",(Object)(_mm_out));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _test_zeit(anywheresoftware.b4j.objects.JFX.PaintWrapper _col) throws Exception{
__c.LogImpl("51900545","Test_Zeit",0);
boolean _f = _servicemodul._testtime(_lbl_zeit.getText());
__c.LogImpl("51900547",BA.ObjectToString(_f),0);
if (_f==__c.False) { 
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),_col);
 }else {
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.Transparent))));
 };
_start_udxlog_lbl.setVisible(__c.False);
return "";
}
public String  _timer1_tick() throws Exception{
int _k = 0;
_k = 0;
if (_b4xpages._getmanager()._gettoppage().Id.equals("mainpage")) { 
if (_main._setuppage._varchangedateform==__c.True) { 
__c.DateTime.setDateFormat(_main._setuppage._vardateformat);
_main._setuppage._varchangedateform = __c.False;
 };
if (_btn_updatetime.getChecked()==__c.True) { 
// time and date shifted back by the time zone offset (UTC)
String _zeit = __c.DateTime.Time((long) (__c.DateTime.getNow()-__c.DateTime.TicksPerMinute*60*__c.DateTime.getTimeZoneOffset()));
String _datum = __c.DateTime.Date((long) (__c.DateTime.getNow()-__c.DateTime.TicksPerMinute*60*__c.DateTime.getTimeZoneOffset()));
if (!_lbl_zeit.getText().equals(_zeit)) { 
_lbl_zeit.setText(_zeit);
 };
if (!_lbl_datum.getText().equals(_datum)) { 
_lbl_datum.setText(_datum);
 };
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_zeit.getObject()))),"-fx-background-color","Transparent");
 };
{
final int step14 = 1;
final int limit14 = (int) (_hidemap.getSize()-1);
for (_k = (int) (0); (step14 > 0 && _k <= limit14) || (step14 < 0 && _k >= limit14); _k = ((int)(0 + _k + step14))  ) {
if ((double)(BA.ObjectToNumber(_hidemap.GetValueAt(_k)))<2) { 
if (0==(double)(BA.ObjectToNumber(_hidemap.GetValueAt(_k)))) { 
switch (BA.switchObjectToInt(_hidemap.GetKeyAt(_k),"LV2","LVvb","LVzb")) {
case 0: {
_listview1.setVisible(__c.False);
 break; }
case 1: {
_listview_vberg.setVisible(__c.False);
 break; }
case 2: {
_listview_zberg.setVisible(__c.False);
 break; }
}
;
 }else {
_hidemap.Put(_hidemap.GetKeyAt(_k),(Object)(0));
 };
 };
 }
};
 };
return "";
}
public void  _trackprogress(b4j.udxlog_win.httpjob _j,boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
public ResumableSub_TrackProgress(b4j.udxlog_win.b4xmainpage parent,b4j.udxlog_win.httpjob _j,boolean[] _stop,int _taskid) {
this.parent = parent;
this._j = _j;
this._stop = _stop;
this._taskid = _taskid;
}
b4j.udxlog_win.b4xmainpage parent;
b4j.udxlog_win.httpjob _j;
boolean[] _stop;
int _taskid;
long _totallength = 0L;
long _size = 0L;
long _prozent = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// loop until the stop flag is set
this.state = 14;
if (_stop[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_j._out.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_totallength = _j._response.getContentLength();
_size = parent.__c.File.Size(parent._httputils2service._tempfolder /*String*/ ,BA.NumberToString(_taskid));
_prozent = (long) ((_size*100/(double)_totallength));
if (true) break;

case 7:
this.state = 12;
if (_prozent==100) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_prozent = (long) (99);
 if (true) break;

case 12:
this.state = 13;
;
parent._servicemodul._progdiagbar_value((double) (_prozent/(double)100),parent._root);
 if (true) break;

case 13:
this.state = 1;
;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = 1;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;
}
}
}
}
public String  _updatestate(boolean _state) throws Exception{
__c.LogImpl("55898241","Update State...",0);
_connected = _state;
if (_connected==__c.True) { 
_btnconnect.setText(BA.ObjectToString("Disconnect"));
_lblstatus.setText(BA.ObjectToString("Connected"));
_lblstatuscol.setTextColor(_fx.Colors.ARGB((int) (255),(int) (219),(int) (255),(int) (47)));
_lblstatuscol.setVisible(__c.True);
_checkalive.setEnabled(__c.True);
 }else {
_btnconnect.setText(BA.ObjectToString("Connect"));
_lblstatus.setText(BA.ObjectToString("Disconnected"));
_lblstatuscol.setVisible(__c.False);
_checkalive.setEnabled(__c.False);
_varcheckconnection = __c.False;
 };
return "";
}
public String  _view_karte_checkedchange(boolean _value) throws Exception{
__c.LogImpl("57077889","view_Karte_CheckedChange: "+BA.ObjectToString(_value),0);
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View"),(Object)(_value)}));
if (_value==__c.True) { 
_b4xpages._showpage("OSM_Page");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_view_profil.setEnabled(__c.True);
_view_profil.setChecked(_savestatusprofil);
_loc_service._setlocstatus();
 }else {
_savestatusprofil = _view_profil.getChecked();
_changesetup = __c.False;
_view_profil.setChecked(__c.False);
_view_profil.setEnabled(__c.False);
_changesetup = __c.True;
_b4xpages._closepage(_main._page_osm_karte);
 };
return "";
}
public String  _view_profil_checkedchange(boolean _value) throws Exception{
__c.LogImpl("57143425","view_Profil_CheckedChange: "+BA.ObjectToString(_value),0);
if (_changesetup==__c.True) { 
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View_Profil"),(Object)(_value)}));
 };
if (_value==__c.True) { 
_b4xpages._showpage("StreckenProfil");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage(_main._page_streckenprofil);
 };
return "";
}
public String  _writesingle(b4j.udxlog_win.main._mymessage _bm) throws Exception{
String _fn = "";
b4j.udxlog_win.main._mymessage _mm_out = null;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM /*anywheresoftware.b4a.objects.collections.Map*/ .Initialize();
_mm_out.DatenL.Initialize();
_mm_out.Befehl /*String*/ = "WriteSingle_Fin";
try { _fn = _servicemodul._gendateiname();
if ((_fn).equals(BA.ObjectToString(_bm.DatenM /*anywheresoftware.b4a.objects.collections.Map*/ .GetDefault((Object)("Datei"),(Object)("")))) == true) { 
__c.LogImpl("56422541","Datei: "+_fn,0);
if (_starter._sql_t.IsInitialized()==__c.False) { 
_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad,_fn,__c.True);
_starter._sql_t_datei /*String*/  = _fn;
if (_dbutils._dbtableexists(_starter._sql_t,"log")==__c.False) { 
_starter._sql_t.ExecNonQuery(_starter._tablegenquery /*String*/ );
 };
 };
__c.LogImpl("56422551","Query: "+_bm.DatenS /*String*/ ,0);
_starter._sql_t.ExecNonQuery(_bm.DatenS /*String*/ );
_mm_out.Success /*boolean*/ = __c.True;
 };
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
_mm_out.Success /*boolean*/ = __c.False;
_mm_out.DatenS /*String*/ = BA.ObjectToString(__c.LastException(ba));
__c.LogImpl("56422558",BA.ObjectToString(__c.LastException(ba)),0);
 };
__c.LogImpl("56422560",BA.ObjectToString(_mm_out.Success /*boolean*/ ),0);
_senddata(_ser.ConvertObjectToBytes((Object)(_mm_out)));
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "MERGEN_FIN"))
	return _mergen_fin();
return BA.SubDelegator.SubNotFound;
}

public static void PrintAllInterfaces() throws Exception{
    java.util.Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
    while (networkInterfaceEnumeration.hasMoreElements()) {
      BA.Log(networkInterfaceEnumeration.nextElement() + "");
    }
  }

    public static String getIp(String ifName) throws Exception
    {
    java.util.Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
    while ( ifaces.hasMoreElements() )
    {
    NetworkInterface iface = ifaces.nextElement();
    if (iface.getName().equals(ifName) )
    {
    java.util.Enumeration<InetAddress> iaddresses = iface.getInetAddresses();
    while ( iaddresses.hasMoreElements() )
    {
    InetAddress iaddress = iaddresses.nextElement();
    if ( !iaddress.isLoopbackAddress() && !(iaddress instanceof Inet6Address))
    {
    return iaddress.getHostAddress();
    }
    }
    }
    }
    return "";
    }

	    public static void listIF() throws java.net.SocketException {
        java.util.Enumeration<NetworkInterface> nets = NetworkInterface
                .getNetworkInterfaces();
        for (NetworkInterface netint : java.util.Collections.list(nets))
            displayInterfaceInformation(netint);
    }

    static void displayInterfaceInformation(NetworkInterface netint) throws java.net.SocketException {
        BA.Log("Display name: " + netint.getDisplayName());
        BA.Log("Name: " + netint.getName());
        java.util.Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
        for (InetAddress inetAddress : java.util.Collections.list(inetAddresses)) {
            BA.Log("InetAddress: " + inetAddress);
        }
    }
}

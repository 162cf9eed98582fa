package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.Shell;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public ButtonWrapper.RadioButtonWrapper _rb_remote = null;
public ButtonWrapper.RadioButtonWrapper _rb_local = null;
public LabelWrapper _lbl_id = null;
public LabelWrapper _lbl_datei = null;
public boolean _escapeactive = false;
public main _main = null;
public servicemodul _servicemodul = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

public static class _itemvalue {
public boolean IsInitialized;
public ButtonWrapper.RadioButtonWrapper rb_remote;
public ButtonWrapper.RadioButtonWrapper rb_local;
public LabelWrapper lbl_id;
public LabelWrapper lbl_datei;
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
public static class _dupsdata {
public boolean IsInitialized;
public Map r_Map;
public String r_str;
public Map l_map;
public String l_str;
public String id;
public String datei;
public void Initialize() {
IsInitialized = true;
r_Map = new Map();
r_str = "";
l_map = new Map();
l_str = "";
id = "";
datei = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
public static class _dupsmaps {
public boolean IsInitialized;
public Map r_map;
public Map l_map;
public void Initialize() {
IsInitialized = true;
r_map = new Map();
l_map = new Map();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
public B4XViewWrapper _createitem(_itemvalue _iv) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,350.0,120.0);
_p.LoadLayout("rb_xclv",ba);
_iv.rb_local = _rb_local;
_iv.rb_remote = _rb_remote;
_iv.lbl_id = _lbl_id;
_iv.lbl_datei = _lbl_datei;
return _p;
}
public int  _del_sysdatein(List _oldfilelist) throws Exception{
int _z = 0;
int _down = 0;
// all but the newest six files are deleted
_down = _oldfilelist.getSize()-6;
for (int _i = 0; _i <= _down; _i++) {
try {
Common.File.Delete(starter._pfad_syslog,BA.ObjectToString(_oldfilelist.Get(_i)));
_z++;
}
catch (Exception e15) {
ba.setLastException(e15);
_z = -1;
Common.LogImpl("5917512","Fehler beim L\u00f6schen",0);
starter._toast._show("Fehler beim L\u00f6schen aufgetreten");
}
}
return _z;
}
public String  _disconnect() throws Exception{
Common.LogImpl("56029313","Disconnect",0);
_closeexistingconnection();
return "";
}
public void  _download_new_version(String _zielordner,String _remotepfad) throws Exception{
ResumableSub_Download_New_Version rsub = new ResumableSub_Download_New_Version(this,_zielordner,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Download_New_Version extends BA.ResumableSub {
public ResumableSub_Download_New_Version(b4xmainpage parent,String _zielordner,String _remotepfad) {
this.parent = parent;
this._zielordner = _zielordner;
this._remotepfad = _remotepfad;
}
b4xmainpage parent;
String _zielordner;
String _remotepfad;
boolean _success = false;
int _ret = 0;
Shell _sh = null;
String _pathtoexe = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._servicemodul._progdiagalt("Lade neue Version von UDXLog Windwos herunter",parent._root);
parent._servicemodul._progdiagbar("Download "+_remotepfad,(long) (0),parent._root);
Common.WaitFor("complete", ba, this, parent._downloadandtrackprogress("https://downloads.example/UDXLog_Win/"+_remotepfad,_zielordner,_remotepfad));
this.state = 17;
return;
case 17:
//C
this.state = 1;
_success = (Boolean) result[0];
parent._servicemodul._progdiagbar_off();
if (true) break;

case 1:
//if
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xui.Msgbox2Async(ba,"Download erfolgt, installieren?\nBei _Ja_ wird die Installationsdatei gestartet und UDXLog Win nach 2 sec. beendet. \nSollte das nicht klappen, bitte manuell starten.","Installieren?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
//C
this.state = 4;
_ret = (Integer) result[0];
if (true) break;

case 4:
//if
this.state = 13;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_sh = new Shell();
if (true) break;

case 7:
//try
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;
case 9:
//C
this.state = 12;
this.catchState = 11;
_pathtoexe = Common.File.Combine(_zielordner,_remotepfad);
_sh.Initialize("Install",_pathtoexe,(List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(Common.Null)));
_sh.Run(ba,(long) (-1));
if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
Common.LogImpl("5983061","Error bei Start Shell",0);
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.Sleep(ba,this,2000);
this.state = 19;
return;
case 19:
//C
this.state = 13;
Common.LogImpl("5983066","Beenden f\u00fcr Install",0);
Common.ExitApplication();
if (true) break;

case 13:
//C
this.state = 16;
if (true) break;

case 15:
//C
this.state = 16;
parent._servicemodul._progdiagbar_off();
starter._toast._show("Download der neuen Version FEHLGESCHLAGEN");
if (true) break;

case 16:
//C
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url,String _targetdir,String _name) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url,_targetdir,_name);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
public ResumableSub_DownloadAndTrackProgress(b4xmainpage parent,String _url,String _targetdir,String _name) {
this.parent = parent;
this._url = _url;
this._targetdir = _targetdir;
this._name = _name;
}
b4xmainpage parent;
String _url;
String _targetdir;
String _name;
httpjob _j = null;
int _taskid = 0;
boolean [] _b = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
Common.LogImpl("51048577","DownloadAndTracProgress: "+Common.SmartStringFormatter("",(Object)(_url))+"",0);
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_url);
Common.WaitFor("complete", ba, this, parent._findtaskid(_j));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_taskid = (Integer) result[0];
// b[0] tells TrackProgress that the job has finished
_b = new boolean[] {Common.False};
parent._trackprogress(_j,_b,_taskid);
Common.LogImpl("51048584","warte auf JobEnde",0);
Common.WaitFor("jobdone", ba, this, _j);
this.state = 6;
return;
case 6:
//C
this.state = 1;
_j = (httpjob) result[0];
Common.LogImpl("51048586","Job fertig",0);
_b[0] = Common.True;
if (true) break;

case 1:
//if
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = Common.File.OpenOutput(_targetdir,_name,Common.False);
Common.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
if (true) break;

case 4:
//C
this.state = -1;
_j._release();
Common.LogImpl("51048596","B = true, released....",0);
Common.ReturnFromResumableSub(this,_j._success);
return;

            }
        }
    }
}
public void  _escapeactive_counter() throws Exception{
ResumableSub_EscapeActive_Counter rsub = new ResumableSub_EscapeActive_Counter(this);
rsub.resume(ba, null);
}
public static class ResumableSub_EscapeActive_Counter extends BA.ResumableSub {
public ResumableSub_EscapeActive_Counter(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
Common.Sleep(ba,this,500);
this.state = 1;
return;
case 1:
//C
this.state = -1;
parent._escapeactive = Common.False;
if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _findtaskid(httpjob _job) throws Exception{
ResumableSub_FindTaskId rsub = new ResumableSub_FindTaskId(this,_job);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
public ResumableSub_FindTaskId(b4xmainpage parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
b4xmainpage parent;
httpjob _job;
Map _tasktojob = null;
int _id = 0;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//do while
this.state = 18;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
Common.Sleep(ba,this,30);
this.state = 19;
return;
case 19:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
if (!parent._httputils2service._taskidtojob.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
// the map is not ready yet, wait and try again
this.state = 9;
this.state = 1;
if (true) break;

case 9:
//C
this.state = 10;
_tasktojob = new Map();
_tasktojob = parent._httputils2service._taskidtojob;
if (true) break;

case 10:
//for
this.state = 17;
group5 = _tasktojob.Keys();
index5 = 0;
groupLen5 = group5.getSize();
this.state = 20;
if (true) break;

case 20:
//C
this.state = 17;
if (index5 < groupLen5) {
this.state = 12;
_id = (int) BA.ObjectToNumber(group5.Get(index5));
}
if (true) break;

case 21:
//C
this.state = 20;
index5++;
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 16;
if (_tasktojob.Get((Object)(_id)).equals((Object)(_job))) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
Common.ReturnFromResumableSub(this,_id);
return;

case 16:
//C
this.state = 21;
if (true) break;

case 17:
//C
this.state = 1;
if (true) break;

case 18:
//C
this.state = -1;
Common.ReturnFromResumableSub(this,-1);
return;

            }
        }
    }
}
public Common.ResumableSubWrapper  _fragedups(List _datenlist) throws Exception{
ResumableSub_FrageDups rsub = new ResumableSub_FrageDups(this,_datenlist);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FrageDups extends BA.ResumableSub {
public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
this.parent = parent;
this._datenlist = _datenlist;
}
b4xmainpage parent;
List _datenlist;
Map _map_local = null;
Map _map_remote = null;
Map _map_dir = null;
b4xorderedmap _om_local = null;
b4xorderedmap _om_remote = null;
B4XViewWrapper _p = null;
int _z = 0;
_dupsdata _daten = null;
_itemvalue _iv = null;
_itemvalue _iv_set = null;
b4xdialog _diags = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _x = 0;
_itemvalue _iv_get = null;
String _direction = "";
StringBuilderWrapper _sb_query = null;
List _l_tmp_l = null;
List _l_tmp_r = null;
String _str_old = "";
Object _k = null;
String[] _str_act = null;
_dupsmaps _retdata = null;
int step14;
int limit14;
int step31;
int limit31;
int step42;
int limit42;
BA.IterableList group68;
int index68;
int groupLen68;
BA.IterableList group80;
int index80;
int groupLen80;
}
}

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
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
     
public static class _dupsmaps{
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
		}}
public static class _dupsdata{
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
		}}

// Synchronises the local log databases with the remote side, step by step as a resumable sub.
public static class ResumableSub_syncDB extends BA.ResumableSub {
public ResumableSub_syncDB(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

main._mymessage _mm_out = null;
main._mymessage _mm_in_tmp = null;
byte _difference = 0;
Object _sf = null;
int _result = 0;
Map _m_remotedatein = null;
Map _m_localedatein = null;
Map _m_tmp = null;
List _l_tmp = null;
List _dateiliste = null;
_dupsdata _dups = null;
String _k = "";
String _json_in = "";
JSONParser _parser_d = null;
List _rootliste = null;
Map _col_d = null;
Map _m_t = null;
StringBuilderWrapper _sb = null;
SQL.ResultSetWrapper _rs = null;
_dupsmaps _ret_dm = null;
Map _map_local = null;
Map _map_remote = null;
List _l1 = null;
int _i = 0;
int _x = 0;
List _dateinliste = null;
int _z = 0;
String _datei = "";
List _l_remotedatein = null;
String _strtmp = "";
List _items = null;
String _v = "";
List _datein = null;
main._mymessage _m_out = null;
int _d = 0;
List _l_tmp_rs = null;
List _l_tmp_out = null;
String[] _val_2 = null;
BA.IterableList group72;
int index72;
int groupLen72;
BA.IterableList group80;
int index80;
int groupLen80;
BA.IterableList group108;
int index108;
int groupLen108;
BA.IterableList group132;
int index132;
int groupLen132;
BA.IterableList group141;
int index141;
int groupLen141;
BA.IterableList group180;
int index180;
int groupLen180;
int step186;
int limit186;
int step206;
int limit206;
int step215;
int limit215;
BA.IterableList group228;
int index228;
int groupLen228;
int step233;
int limit233;
BA.IterableList group243;
int index243;
int groupLen243;
int step252;
int limit252;
int step259;
int limit259;

// Doubles single quotes so that a value can sit inside a quoted SQL literal.
private static String sqlText(String value) {
return value == null ? null : value.replace("'", "''");
}

// Tells whether a database file name stays inside the log folder.
private static boolean isInLogFolder(String dir, String name) {
if (name == null) {
return false;
}
try {
java.io.File base = new java.io.File(dir).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return !target.equals(base) && target.toPath().startsWith(base.toPath());
} catch (java.io.IOException e) {
return false;
}
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
// Ask the remote side for its save settings
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.Befehl = "GetSaveMode";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getsavemode_fin", ba, this, null);
state = 164;
return;
case 1:
state = 25;
if (_mm_in_tmp.Success) {
state = 3;
}
continue;
case 3:
state = 4;
continue;
case 4:
state = 17;
if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveMode", ""))) {
state = 6;
continue;
}
state = 8;
continue;
case 6:
state = 17;
Common.LogImpl("56291480", "Unterschieblich!!!, SaveMode (Tag/Monat/Jahr/Eigene)", 0);
_difference = 1;
continue;
case 8:
state = 9;
continue;
case 9:
state = 16;
if (4.0 == BA.ObjectToNumber(main._setuppage._kvs._setupkey.GetDefault("SaveMode", ""))) {
if (!main._setuppage._kvs._setupkey.GetDefault("SaveName", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveName", ""))) {
state = 11;
continue;
}
}
if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "").equals("0")) {
if (!main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "").equals(_mm_in_tmp.DatenM.GetDefault("SaveFormat", ""))) {
state = 13;
continue;
}
}
state = 15;
continue;
case 11:
state = 16;
Common.LogImpl("56291485", "Unterschieblich!!!, Dateiname", 0);
_difference = 2;
continue;
case 13:
state = 16;
Common.LogImpl("56291489", "Unterschieblich!!!, muss Behandelt werden", 0);
_difference = 3;
continue;
case 15:
state = 16;
Common.LogImpl("56291492", "Einstellungen stimmen \u00fcberein", 0);
continue;
case 16:
state = 17;
continue;
case 17:
state = 24;
if (_difference > 0) {
state = 19;
}
continue;
case 19:
state = 20;
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, "Einstellungen unterschiedlich." + "\n" + "Remote Einstellungen \u00fcbernehmen?",
"Einstellungen verschieden", main._loc._localize("txt_ja"), "", main._loc._localize("txt_nein"), (Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, _sf);
state = 165;
return;
case 20:
state = 23;
// -1 is the positive dialog response
if (_result == -1) {
state = 22;
}
continue;
case 22:
state = 23;
main._setuppage._kvs._setupkey.Put("SaveMode", _mm_in_tmp.DatenM.GetDefault("SaveMode", ""));
main._setuppage._kvs._setupkey.Put("SaveFormat", _mm_in_tmp.DatenM.GetDefault("SaveFormat", ""));
main._setuppage._kvs._setupkey.Put("SaveName", _mm_in_tmp.DatenM.GetDefault("SaveName", ""));
starter._sql_t.Close();
main._setuppage._kvs._savesetup();
main._setuppage._read_setup();
continue;
case 23:
state = 24;
continue;
case 24:
state = 25;
continue;
case 25:
state = 26;
Common.LogImpl("56291512", "Dateiliste Abfragen", 0);
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getdateiname_fin", ba, this, null);
state = 166;
return;
case 26:
state = 39;
group72 = _mm_in_tmp.DatenM.Keys();
index72 = 0;
groupLen72 = group72.getSize();
state = 170;
continue;
case 28:
state = 29;
_dateiliste.Add(_k);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
_parser_d = new JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new List();
_rootliste = _parser_d.NextArray();
continue;
case 29:
state = 38;
_col_d = new Map();
group80 = _rootliste;
index80 = 0;
groupLen80 = group80.getSize();
state = 172;
continue;
case 31:
state = 32;
// Compare the remote record with the local one of the same id
_m_t = new Map();
_m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
new String[]{BA.ObjectToString(_col_d.Get("id"))});
_dups = new _dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get("id"));
_dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Zeit")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Call")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Send")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Recive")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Band")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Mode")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("vomBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("zumBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Kommentar")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("GMA_Upload")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
_dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zeit")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("call")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("send")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("recive")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("band")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("mode")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("vomberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zumberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("kommentar")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("gma_upload")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
Common.LogImpl("56291582", "######################", 0);
Common.LogImpl("56291583", "-" + Common.SmartStringFormatter("", _dups.l_str) + "-", 0);
Common.LogImpl("56291584", "-" + Common.SmartStringFormatter("", _dups.r_str) + "-", 0);
continue;
case 32:
state = 37;
if (!_dups.l_str.equals(_dups.r_str)) {
state = 34;
continue;
}
state = 36;
continue;
case 34:
state = 37;
Common.LogImpl("56291586", "Diff", 0);
_l_tmp.Add(_dups);
continue;
case 36:
state = 37;
Common.LogImpl("56291589", "Same", 0);
continue;
case 37:
state = 173;
continue;
case 38:
state = 171;
continue;
case 39:
state = 40;
parent._sql_i.Close();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getdateiname_fin", ba, this, null);
state = 174;
return;
case 40:
state = 61;
group108 = _mm_in_tmp.DatenM.Keys();
index108 = 0;
groupLen108 = group108.getSize();
state = 175;
continue;
case 42:
state = 43;
continue;
case 43:
state = 60;
if (_k.startsWith("Datei_")) {
if (isInLogFolder(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)))
&& File.Exists(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)))) {
state = 45;
}
}
continue;
case 45:
state = 46;
Common.LogImpl("56291611", "---------------------------------- ChangedIDs", 0);
Common.LogImpl("56291613", BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)), 0);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)), false);
continue;
case 46:
state = 59;
if (dbutils._dbtableexists(parent._sql_i, "ChangedIDs")) {
state = 48;
}
continue;
case 48:
state = 49;
Common.LogImpl("56291617", "ja", 0);
_sb = new StringBuilderWrapper();
_sb.Initialize();
_rs = new SQL.ResultSetWrapper();
_rs = parent._sql_i.ExecQuery("SELECT ChangedID FROM ChangedIDs");
continue;
case 49:
state = 58;
if (_rs.NextRow()) {
state = 51;
}
continue;
case 51:
state = 52;
continue;
case 52:
state = 57;
if (_sb.getLength() > 0) {
state = 54;
}
continue;
case 54:
state = 57;
_sb.Append(",");
continue;
case 57:
state = 49;
_sb.Append(_rs.GetString2(0));
continue;
case 58:
state = 59;
// Request the changed records of this file from the remote side
_mm_out.DatenM.Put(_mm_in_tmp.DatenM.Get(_k), "SELECT * FROM Log WHERE id IN (" + _sb.ToString() + ")");
continue;
case 59:
state = 60;
continue;
case 60:
state = 176;
continue;
case 61:
state = 84;
if (_mm_out.DatenM.getSize() > 0) {
state = 63;
continue;
}
state = 83;
continue;
case 63:
state = 64;
Common.LogImpl("56291631", "Daten da.... LogView_Request_JSONBatch", 0);
_mm_out.Befehl = "LogView_Request_JSONBatch";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
state = 177;
return;
case 64:
state = 81;
group132 = _mm_in_tmp.DatenM.Keys();
index132 = 0;
groupLen132 = group132.getSize();
state = 178;
continue;
case 66:
state = 67;
continue;
case 67:
state = 80;
if (isInLogFolder(main._setuppage._varlogpfad, _k) && File.Exists(main._setuppage._varlogpfad, _k)) {
state = 69;
}
continue;
case 69:
state = 70;
_dateiliste.Add(_k);
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
_parser_d = new JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new List();
_rootliste = _parser_d.NextArray();
continue;
case 70:
state = 79;
_col_d = new Map();
group141 = _rootliste;
index141 = 0;
groupLen141 = group141.getSize();
state = 180;
continue;
case 72:
state = 73;
_m_t = new Map();
_m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
new String[]{BA.ObjectToString(_col_d.Get("id"))});
_dups = new _dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get("id"));
_dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Zeit")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Call")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Send")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Recive")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Band")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Mode")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("vomBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("zumBerg")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("Kommentar")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("GMA_Upload")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date")) + "','"
+ Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
_dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zeit")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("call")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("send")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("recive")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("band")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("mode")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("vomberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("zumberg")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("kommentar")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("gma_upload")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date")) + "','"
+ Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
Common.LogImpl("56291657", "######################", 0);
Common.LogImpl("56291658", "-" + Common.SmartStringFormatter("", _dups.l_str) + "-", 0);
Common.LogImpl("56291659", "-" + Common.SmartStringFormatter("", _dups.r_str) + "-", 0);
continue;
case 73:
state = 78;
if (!_dups.l_str.equals(_dups.r_str)) {
state = 75;
continue;
}
state = 77;
continue;
case 75:
state = 78;
Common.LogImpl("56291661", "Diff", 0);
_l_tmp.Add(_dups);
continue;
case 77:
state = 78;
Common.LogImpl("56291664", "Same", 0);
continue;
case 78:
state = 181;
continue;
case 79:
state = 80;
continue;
case 80:
state = 179;
continue;
case 81:
state = 84;
continue;
case 83:
state = 84;
Common.LogImpl("56291670", "No Changed Data", 0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
continue;
case 84:
state = 108;
if (_l_tmp.getSize() > 0) {
state = 86;
}
continue;
case 86:
state = 87;
// Let the user decide which version of each differing record wins
Common.LogImpl("56291678", "Starte Abfrage Dups", 0);
Common.WaitFor("complete", ba, this, parent._fragedups(_l_tmp));
state = 182;
return;
case 87:
state = 90;
if (_map_local.getSize() > 0) {
state = 89;
}
continue;
case 89:
state = 90;
_mm_out.DatenM = _map_local;
continue;
case 90:
state = 107;
if (_map_remote.getSize() > 0) {
state = 92;
}
continue;
case 92:
state = 93;
continue;
case 93:
state = 106;
group180 = _map_remote.Keys();
index180 = 0;
groupLen180 = group180.getSize();
state = 183;
continue;
case 95:
state = 96;
continue;
case 96:
state = 105;
catchState = 104;
state = 98;
continue;
case 98:
state = 99;
catchState = 104;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
_l1 = new List();
_l1.Initialize2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map_remote.Get(_k)));
continue;
case 99:
state = 102;
step186 = 1;
limit186 = _l1.getSize() - 1;
_i = 0;
state = 185;
continue;
case 101:
state = 186;
Common.LogImpl("56291700", BA.ObjectToString(_l1.Get(_i)), 0);
parent._sql_i.ExecNonQuery(BA.ObjectToString(_l1.Get(_i)));
continue;
case 102:
state = 105;
continue;
case 104:
state = 105;
catchState = 0;
Common.LogImpl("56291704", BA.ObjectToString(Common.LastException(ba)), 0);
continue;
case 105:
state = 184;
catchState = 0;
continue;
case 106:
state = 107;
continue;
case 107:
state = 108;
_mm_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 187;
return;
case 108:
state = 109;
// Drop the ChangedIDs tables on the remote side
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "WriteBatch_All";
_l_tmp = new List();
_l_tmp.Initialize();
_l_tmp.Add("DROP TABLE IF EXISTS ChangedIDs");
continue;
case 109:
state = 112;
step206 = 1;
limit206 = _dateiliste.getSize() - 1;
_x = 0;
state = 188;
continue;
case 111:
state = 189;
_mm_out.DatenM.Put(_dateiliste.Get(_x), _l_tmp.getObject());
continue;
case 112:
state = 113;
Common.LogImpl("56291729", "Sende Drop Table Batch Befehl", 0);
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 190;
return;
case 113:
state = 126;
catchState = 125;
state = 115;
continue;
case 115:
state = 116;
catchState = 125;
// Drop the ChangedIDs tables in all local databases
_dateinliste = new List();
_dateinliste = File.ListFiles(main._setuppage._varlogpfad);
continue;
case 116:
state = 123;
step215 = 1;
limit215 = _dateinliste.getSize() - 1;
_z = 0;
state = 191;
continue;
case 118:
state = 119;
_datei = BA.ObjectToString(_dateinliste.Get(_z));
continue;
case 119:
state = 122;
if (_datei.toLowerCase().endsWith(".db")) {
state = 121;
}
continue;
case 121:
state = 122;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _datei, false);
parent._sql_i.ExecNonQuery("DROP TABLE IF EXISTS ChangedIDs");
continue;
case 122:
state = 192;
continue;
case 123:
state = 126;
continue;
case 125:
state = 126;
catchState = 0;
Common.LogImpl("56291746", BA.ObjectToString(Common.LastException(ba)), 0);
continue;
case 126:
state = 127;
catchState = 0;
_l_remotedatein = new List();
_l_remotedatein.Initialize();
continue;
case 127:
state = 136;
group228 = _m_remotedatein.Keys();
index228 = 0;
groupLen228 = group228.getSize();
state = 193;
continue;
case 129:
state = 130;
continue;
case 130:
state = 135;
if (_k.startsWith("Datei_")) {
state = 132;
}
continue;
case 132:
state = 135;
_l_remotedatein.Add(_m_remotedatein.Get(_k));
continue;
case 135:
state = 194;
continue;
case 136:
state = 137;
// Find local databases that the remote side does not have
_dateinliste = new List();
_dateinliste.Initialize2(File.ListFiles(main._setuppage._varlogpfad));
continue;
case 137:
state = 144;
step233 = 1;
limit233 = _dateinliste.getSize() - 1;
_z = 0;
state = 195;
continue;
case 139:
state = 140;
_strtmp = BA.ObjectToString(_dateinliste.Get(_z));
continue;
case 140:
state = 143;
if (_strtmp.toLowerCase().endsWith(".db") && _l_remotedatein.IndexOf(_strtmp) < 0) {
state = 142;
}
continue;
case 142:
state = 143;
_m_localedatein.Put("Datei_" + BA.NumberToString(_z), _strtmp);
continue;
case 143:
state = 196;
continue;
case 144:
state = 163;
if (_m_localedatein.getSize() > 0) {
state = 146;
}
continue;
case 146:
state = 147;
Common.LogImpl("56291769", "Write Batch Locale Datein", 0);
_items = new List();
_items.Initialize();
continue;
case 147:
state = 150;
group243 = _m_localedatein.Values();
index243 = 0;
groupLen243 = group243.getSize();
state = 197;
continue;
case 149:
state = 198;
_items.Add(_v);
continue;
case 150:
state = 151;
Common.WaitFor("complete", ba, this,
servicemodul._multilist(_items, "Welche Datein zu Remote \u00fcbermitteln?", parent._root));
state = 199;
return;
case 151:
state = 162;
if (_datein.getSize() > 0) {
state = 153;
}
continue;
case 153:
state = 154;
continue;
case 154:
state = 161;
step252 = 1;
limit252 = _datein.getSize() - 1;
_d = 0;
state = 200;
continue;
case 156:
state = 157;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_datein.Get(_d)), false);
_l_tmp_rs = new List();
_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
(String[]) Common.Null, (byte) 0, 0));
_l_tmp_out = new List();
_l_tmp_out.Initialize();
continue;
case 157:
state = 160;
step259 = 1;
limit259 = _l_tmp_rs.getSize() - 1;
_z = 0;
state = 202;
continue;
case 159:
state = 203;
// Turn each local record into an INSERT statement for the remote side
_val_2 = (String[]) _l_tmp_rs.Get(_z);
_l_tmp_out.Add("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
+ Common.SmartStringFormatter("", _val_2[0]) + ",'"
+ Common.SmartStringFormatter("", sqlText(_val_2[1])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[2])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[3])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[4])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[5])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[6])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[7])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[8])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[9])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[10])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[11])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[12])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[13])) + "','"
+ Common.SmartStringFormatter("", sqlText(_val_2[14])) + "')");
Common.LogImpl("56291796", "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
+ Common.SmartStringFormatter("", _val_2[0]) + ",'"
+ Common.SmartStringFormatter("", _val_2[1]) + "','"
+ Common.SmartStringFormatter("", _val_2[2]) + "','"
+ Common.SmartStringFormatter("", _val_2[3]) + "','"
+ Common.SmartStringFormatter("", _val_2[4]) + "','"
+ Common.SmartStringFormatter("", _val_2[5]) + "','"
+ Common.SmartStringFormatter("", _val_2[6]) + "','"
+ Common.SmartStringFormatter("", _val_2[7]) + "','"
+ Common.SmartStringFormatter("", _val_2[8]) + "','"
+ Common.SmartStringFormatter("", _val_2[9]) + "','"
+ Common.SmartStringFormatter("", _val_2[10]) + "','"
+ Common.SmartStringFormatter("", _val_2[11]) + "','"
+ Common.SmartStringFormatter("", _val_2[12]) + "','"
+ Common.SmartStringFormatter("", _val_2[13]) + "','"
+ Common.SmartStringFormatter("", _val_2[14]) + "')", 0);
continue;
case 160:
state = 201;
_m_out.DatenM.Put(_datein.Get(_d), _l_tmp_out.getObject());
continue;
case 161:
state = 162;
continue;
case 162:
state = 163;
parent._sql_i.Close();
_m_out.Befehl = "WriteBatch_All";
servicemodul._progdiagalt("Sende Daten", parent._root);
parent._senddata(parent._ser.ConvertObjectToBytes(_m_out));
Common.WaitFor("writebatch_all_fin", ba, this, null);
state = 204;
return;
case 163:
state = -1;
parent._lblstatuscol.setTextColor(JFX.Colors.Green);
parent._progbarsync.setVisible(false);
continue;
case 164:
state = 1;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291467", "Local:\nSaveMode: "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveMode", "")) + "\nSaveFormat: "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "")) + "\nSaveName "
+ Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveName", "")) + "", 0);
Common.LogImpl("56291472", "Remote:\nSaveMode: "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveMode", "")) + "\nSaveFormat: "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveFormat", "")) + "\nSaveName "
+ Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveName", "")) + "", 0);
_difference = 0;
continue;
case 165:
state = 20;
_result = (Integer) result[0];
continue;
case 166:
state = 26;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291516", "Dateiliste erhalten", 0);
parent._counterprogressinc = (12.5 / _mm_in_tmp.DatenM.getSize() - 1.0) / 100.0;
Common.LogImpl("56291522", "counterProgressInc: " + BA.NumberToString(parent._counterprogressinc), 0);
parent._progbarsync.setVisible(true);
Common.Sleep(ba, this, 0);
state = 167;
return;
case 167:
state = 26;
Common.LogImpl("56291527", "===================", 0);
_m_remotedatein = new Map();
_m_remotedatein = _mm_in_tmp.DatenM;
_m_localedatein = new Map();
_m_localedatein.Initialize();
parent._syncdateien(_m_remotedatein);
Common.WaitFor("syncdatein_fin", ba, this, null);
state = 168;
return;
case 168:
state = 26;
Common.LogImpl("56291536", "===================", 0);
Common.LogImpl("56291537", "Abfrage der ge\u00e4nderten Datens\u00e4tze", 0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetChangedJSON";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
Common.WaitFor("getchangedjson_fin", ba, this, null);
state = 169;
return;
case 169:
state = 26;
_mm_in_tmp = (main._mymessage) result[0];
_m_tmp = new Map();
_m_tmp.Initialize();
_l_tmp = new List();
_l_tmp.Initialize();
_dateiliste = new List();
_dateiliste.Initialize();
_dups = new _dupsdata();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
continue;
case 170:
state = 39;
if (index72 < groupLen72) {
_k = BA.ObjectToString(group72.Get(index72));
state = isInLogFolder(main._setuppage._varlogpfad, _k) ? 28 : 171;
}
continue;
case 171:
state = 170;
index72++;
continue;
case 172:
state = 38;
if (index80 < groupLen80) {
state = 31;
_col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group80.Get(index80));
}
continue;
case 173:
state = 172;
index80++;
continue;
case 174:
state = 40;
_mm_in_tmp = (main._mymessage) result[0];
Common.LogImpl("56291603", "Dateiliste erhalten", 0);
continue;
case 175:
state = 61;
if (index108 < groupLen108) {
state = 42;
_k = BA.ObjectToString(group108.Get(index108));
}
continue;
case 176:
state = 175;
index108++;
continue;
case 177:
state = 64;
_mm_in_tmp = (main._mymessage) result[0];
continue;
case 178:
state = 81;
if (index132 < groupLen132) {
state = 66;
_k = BA.ObjectToString(group132.Get(index132));
}
continue;
case 179:
state = 178;
index132++;
continue;
case 180:
state = 79;
if (index141 < groupLen141) {
state = 72;
_col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group141.Get(index141));
}
continue;
case 181:
state = 180;
index141++;
continue;
case 182:
state = 87;
_ret_dm = (_dupsmaps) result[0];
_map_local = new Map();
_map_remote = new Map();
_map_local = _ret_dm.l_map;
_map_remote = _ret_dm.r_map;
Common.LogImpl("56291685", BA.NumberToString(_map_local.getSize()), 0);
Common.LogImpl("56291686", BA.NumberToString(_map_remote.getSize()), 0);
continue;
case 183:
state = 106;
if (index180 < groupLen180) {
_k = BA.ObjectToString(group180.Get(index180));
state = isInLogFolder(main._setuppage._varlogpfad, _k) ? 95 : 184;
}
continue;
case 184:
state = 183;
index180++;
continue;
case 185:
state = 102;
if (step186 > 0 && _i <= limit186 || step186 < 0 && _i >= limit186) {
state = 101;
}
continue;
case 186:
state = 185;
_i = 0 + _i + step186;
continue;
case 187:
state = 108;
continue;
case 188:
state = 112;
if (step206 > 0 && _x <= limit206 || step206 < 0 && _x >= limit206) {
state = 111;
}
continue;
case 189:
state = 188;
_x = 0 + _x + step206;
continue;
case 190:
state = 113;
continue;
case 191:
state = 123;
if (step215 > 0 && _z <= limit215 || step215 < 0 && _z >= limit215) {
state = 118;
}
continue;
case 192:
state = 191;
_z = 0 + _z + step215;
continue;
case 193:
state = 136;
if (index228 < groupLen228) {
state = 129;
_k = BA.ObjectToString(group228.Get(index228));
}
continue;
case 194:
state = 193;
index228++;
continue;
case 195:
state = 144;
if (step233 > 0 && _z <= limit233 || step233 < 0 && _z >= limit233) {
state = 139;
}
continue;
case 196:
state = 195;
_z = 0 + _z + step233;
continue;
case 197:
state = 150;
if (index243 < groupLen243) {
state = 149;
_v = BA.ObjectToString(group243.Get(index243));
}
continue;
case 198:
state = 197;
index243++;
continue;
case 199:
state = 151;
_datein = (List) result[0];
_m_out = new main._mymessage();
_m_out.Initialize();
_m_out.DatenM.Initialize();
_m_out.DatenL.Initialize();
continue;
case 200:
state = 161;
if (step252 > 0 && _d <= limit252 || step252 < 0 && _d >= limit252) {
state = 156;
}
continue;
case 201:
state = 200;
_d = 0 + _d + step252;
continue;
case 202:
state = 160;
if (step259 > 0 && _z <= limit259 || step259 < 0 && _z >= limit259) {
state = 159;
}
continue;
case 203:
state = 202;
_z = 0 + _z + step259;
continue;
case 204:
state = 163;
Common.LogImpl("56291809", "Fertig mit Senden der Daten an Remote", 0);
servicemodul._progdiagalt_off();
continue;
default:
continue;
}
}
} catch (Exception e) {
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
}
}
}
}

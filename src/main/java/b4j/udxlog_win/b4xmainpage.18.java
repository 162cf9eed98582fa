package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	public Common __c = null;
	public SQL _sql_i = null;
	public String _query = "";
	public B4XSerializator _ser = null;
	public double _counterprogress = 0.0;
	public double _counterprogressinc = 0.0;
	public ProgressIndicatorWrapper.ProgressBarWrapper _progbarsync = null;
	public main _main = null;
	public dbutils _dbutils = null;
	public starter _starter = null;
	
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

	public static class ResumableSub_SyncDateien extends BA.ResumableSub {
		b4xmainpage parent;
		Map _dateien;

		main._mymessage _mm_out = null;
		Map _m_tmp = null;
		Map _newold = null;
		String _k = "";
		String _dateiname = "";
		SQL.ResultSetWrapper _rs = null;
		StringBuilderWrapper _sb = null;
		main._mymessage _mm_in_batch = null;
		String _json_in = "";
		JSONParser _parser = null;
		List _rootlist = null;
		Map _col = null;
		main._mymessage _mm_in_idbatch = null;
		Map _m_tobatch = null;
		List _l_in_ids = null;
		int _i = 0;
		List _l_tmp_rs = null;
		List _l_tmp_out = null;
		int _z = 0;
		String[] _val_2 = null;
		// parameter values for the local insert of one received record
		List _values = null;
		BA.IterableList group9;
		int index9;
		int groupLen9;
		BA.IterableList group48;
		int index48;
		int groupLen48;
		BA.IterableList group57;
		int index57;
		int groupLen57;
		BA.IterableList group87;
		int index87;
		int groupLen87;
		int step92;
		int limit92;
		int step106;
		int limit106;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_mm_out = new main._mymessage();
						_mm_out.Initialize();
						_mm_out.DatenM.Initialize();
						_mm_out.DatenL.Initialize();
						_m_tmp = new Map();
						_newold = new Map();
						_newold.Initialize();
						_m_tmp.Initialize();
						break;

					case 1:
						// For Each k In dateien.Keys
						state = 23;
						group9 = _dateien.Keys();
						index9 = 0;
						groupLen9 = group9.getSize();
						state = 56;
						break;

					case 3:
						state = 4;
						break;

					case 4:
						state = 22;
						if (_k.startsWith("Datei_")) {
							state = 6;
						}
						break;

					case 6:
						state = 7;
						Common.LogImpl("56357009", "----------------------------------", 0);
						_dateiname = BA.ObjectToString(_dateien.Get(_k));
						Common.LogImpl("56357011", "Datei " + Common.SmartStringFormatter("", _dateiname)
								+ " \u00d6ffnen oder Anlegen, Abfrage (neue Datens\u00e4tze aus Remote abfragen) zusammenstellen", 0);
						break;

					case 7:
						state = 21;
						if (File.Exists(main._setuppage._varlogpfad, _dateiname)) {
							state = 9;
						} else {
							state = 20;
						}
						break;

					case 9:
						// existing file: collect the local IDs
						state = 10;
						Common.LogImpl("56357014", "Datei VORHANDEN", 0);
						_newold.Put(_dateiname, "Old");
						parent._sql_i.Close();
						starter._sql_t.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, false);
						_rs = new SQL.ResultSetWrapper();
						_rs = parent._sql_i.ExecQuery("SELECT ID FROM Log");
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						break;

					case 10:
						state = 13;
						if (_rs.NextRow()) {
							state = 12;
						}
						break;

					case 12:
						state = 10;
						_sb.Append(quoteSqlText(Common.SmartStringFormatter("", _rs.GetString2(0))) + ",");
						break;

					case 13:
						state = 18;
						if (_sb.ToString().length() > 3) {
							state = 15;
						} else {
							state = 17;
						}
						break;

					case 15:
						state = 18;
						_m_tmp.Put(_dateiname, "SELECT * FROM Log WHERE ID NOT IN ("
								+ _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")");
						break;

					case 17:
						state = 18;
						_m_tmp.Put(_dateiname, "SELECT * FROM Log");
						break;

					case 18:
						state = 21;
						break;

					case 20:
						// new file: create the table and request everything
						state = 21;
						Common.LogImpl("56357035", "Datei NEU", 0);
						_newold.Put(_dateiname, "New");
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, true);
						parent._sql_i.ExecNonQuery(starter._tablegenquery);
						_m_tmp.Put(_dateiname, "SELECT * FROM Log");
						break;

					case 21:
						state = 22;
						parent._sql_i.Close();
						break;

					case 22:
						state = 57;
						break;

					case 23:
						state = 24;
						_mm_out.Befehl = "LogView_Request_JSONBatch";
						_mm_out.DatenM = _m_tmp;
						_mm_out.DatenS = "Clear_IDs_Changed";
						Common.LogImpl("56357052", "Fordere Logdaten (Batch Mode, nur neue, durch WHERE) von Remote an", 0);
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
						state = 58;
						return;

					case 24:
						// For Each k In mm_in_batch.DatenM.Keys
						state = 37;
						group48 = _mm_in_batch.DatenM.Keys();
						index48 = 0;
						groupLen48 = group48.getSize();
						state = 59;
						break;

					case 26:
						state = 27;
						Common.LogImpl("56357059", "--------------------------------------------------------", 0);
						Common.LogImpl("56357060", "Daten von " + Common.SmartStringFormatter("", _k)
								+ " auslesen und in Locale Datei Schreiben", 0);
						_json_in = BA.ObjectToString(_mm_in_batch.DatenM.Get(_k));
						starter._sql_t.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
						_parser = new JSONParser();
						_parser.Initialize(_json_in);
						_rootlist = new List();
						_rootlist = _parser.NextArray();
						break;

					case 27:
						// For Each col In rootlist
						state = 36;
						_col = new Map();
						group57 = _rootlist;
						index57 = 0;
						groupLen57 = group57.getSize();
						state = 61;
						break;

					case 29:
						state = 30;
						parent._query = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						_values = new List();
						_values.Initialize();
						for (String column : new String[] {"id", "Datum", "Zeit", "Call", "Send", "Recive", "Band", "Mode",
								"vomBerg", "zumBerg", "Kommentar", "GMA_Upload", "QSL_SND", "QSL_SND_Date", "QSL_RCV"}) {
							_values.Add(Common.SmartStringFormatter("", _col.Get(column)));
						}
						Common.LogImpl("56357073", parent._query + " " + BA.ObjectToString(_values), 0);
						break;

					case 30:
						state = 35;
						catchState = 34;
						state = 32;
						break;

					case 32:
						state = 35;
						catchState = 34;
						parent._sql_i.ExecNonQuery2(parent._query, _values);
						break;

					case 34:
						state = 35;
						catchState = 0;
						Common.LogImpl("56357077", BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 35:
						state = 62;
						catchState = 0;
						break;

					case 36:
						state = 60;
						parent._counterprogress = parent._counterprogress + parent._counterprogressinc;
						Common.LogImpl("56357082", "counterProgressInc: " + BA.NumberToString(parent._counterprogressinc), 0);
						parent._progbarsync.setProgress(parent._counterprogress);
						Common.Sleep(ba, this, 10);
						state = 63;
						return;

					case 37:
						state = 38;
						Common.LogImpl("56357090", "Fordere ID's von Remote im Batch Mode an", 0);
						_mm_out.Initialize();
						_mm_out.DatenL.Initialize();
						_mm_out.DatenM.Initialize();
						_mm_out.DatenM = _mm_in_batch.DatenM;
						_mm_out.Befehl = "GetID_Batch_All";
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("getid_batch_fin", ba, this, null);
						state = 64;
						return;

					case 38:
						// For Each k In mm_in_idbatch.DatenM.Keys
						state = 55;
						group87 = _mm_in_idbatch.DatenM.Keys();
						index87 = 0;
						groupLen87 = group87.getSize();
						state = 65;
						break;

					case 40:
						state = 41;
						Common.LogImpl("56357110", "IDs aus " + Common.SmartStringFormatter("", _k) + " auslesen und verarbeiten", 0);
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						_l_in_ids = new List();
						_l_in_ids = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
								(java.util.List) _mm_in_idbatch.DatenM.Get(_k));
						break;

					case 41:
						// For i = 0 To l_in_ids.Size - 1
						state = 44;
						step92 = 1;
						limit92 = _l_in_ids.getSize() - 1;
						_i = 0;
						state = 67;
						break;

					case 43:
						state = 68;
						_sb.Append(quoteSqlText(Common.SmartStringFormatter("", _l_in_ids.Get(_i))) + ",");
						break;

					case 44:
						state = 45;
						parent._sql_i.Close();
						starter._sql_t.Close();
						parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
						_l_tmp_rs = new List();
						break;

					case 45:
						state = 50;
						if (_sb.ToString().length() > 3) {
							state = 47;
						} else {
							state = 49;
						}
						break;

					case 47:
						// local records the remote side does not have yet
						state = 50;
						_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i,
								"SELECT * FROM Log WHERE ID NOT IN (" + _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")",
								(String[]) Common.Null, (byte) 0, 0));
						break;

					case 49:
						state = 50;
						_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
								(String[]) Common.Null, (byte) 0, 0));
						break;

					case 50:
						state = 51;
						_l_tmp_out = new List();
						_l_tmp_out.Initialize();
						break;

					case 51:
						// For z = 0 To l_tmp_rs.Size - 1
						state = 54;
						step106 = 1;
						limit106 = _l_tmp_rs.getSize() - 1;
						_z = 0;
						state = 69;
						break;

					case 53: {
						state = 70;
						_val_2 = (String[]) _l_tmp_rs.Get(_z);
						StringBuilder insertBuilder = new StringBuilder(
								"INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (");
						for (int c = 0; c < 15; c++) {
							if (c > 0) {
								insertBuilder.append(",");
							}
							insertBuilder.append(quoteSqlText(Common.SmartStringFormatter("", _val_2[c])));
						}
						insertBuilder.append(")");
						String insert = insertBuilder.toString();
						_l_tmp_out.Add(insert);
						Common.LogImpl("56357137", insert, 0);
						break;
					}

					case 54:
						state = 66;
						_m_tobatch.Put(_k, _l_tmp_out.getObject());
						break;

					case 55:
						state = -1;
						parent._sql_i.Close();
						_mm_out.Befehl = "WriteBatch_All";
						_mm_out.DatenM = _m_tobatch;
						Common.LogImpl("56357158", "==> Sende Daten an Remote", 0);
						parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
						Common.WaitFor("writebatch_all_fin", ba, this, null);
						state = 71;
						return;

					case 56:
						state = 23;
						if (index9 < groupLen9) {
							state = 3;
							_k = BA.ObjectToString(group9.Get(index9));
						}
						break;

					case 57:
						state = 56;
						index9++;
						break;

					case 58:
						state = 24;
						_mm_in_batch = (main._mymessage) result[0];
						Common.LogImpl("56357056", "===> Logdaten (Batch) erhalten, Remote -> Local schreiben", 0);
						break;

					case 59:
						state = 37;
						if (index48 < groupLen48) {
							state = 26;
							_k = BA.ObjectToString(group48.Get(index48));
						}
						break;

					case 60:
						state = 59;
						index48++;
						break;

					case 61:
						state = 36;
						if (index57 < groupLen57) {
							state = 29;
							_col = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group57.Get(index57));
						}
						break;

					case 62:
						state = 61;
						index57++;
						break;

					case 63:
						state = 60;
						break;

					case 64:
						state = 38;
						_mm_in_idbatch = (main._mymessage) result[0];
						Common.LogImpl("56357098", "ID's von Remote im Batch Mode erhalten", 0);
						Common.LogImpl("56357099", "===> Daten aus Local auslesen", 0);
						_mm_out.Initialize();
						_mm_out.DatenL.Initialize();
						_mm_out.DatenM.Initialize();
						_m_tmp = new Map();
						_m_tobatch = new Map();
						_m_tmp.Initialize();
						_m_tobatch.Initialize();
						break;

					case 65:
						state = 55;
						if (index87 < groupLen87) {
							state = 40;
							_k = BA.ObjectToString(group87.Get(index87));
						}
						break;

					case 66:
						state = 65;
						index87++;
						break;

					case 67:
						state = 44;
						if (step92 > 0 && _i <= limit92 || step92 < 0 && _i >= limit92) {
							state = 43;
						}
						break;

					case 68:
						state = 67;
						_i = 0 + _i + step92;
						break;

					case 69:
						state = 54;
						if (step106 > 0 && _z <= limit106 || step106 < 0 && _z >= limit106) {
							state = 53;
						}
						break;

					case 70:
						state = 69;
						_z = 0 + _z + step106;
						break;

					case 71:
						state = -1;
						Common.LogImpl("56357161", "==> Beendet", 0);
						Common.CallSubDelayed(ba, parent, "SyncDatein_Fin");
						break;

					default:
						break;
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

	// Event targets for the Wait For calls above; the resumable subs receive the message directly.
	public void _logview_request_jsonbatch_fin(main._mymessage _mm) throws Exception {
	}

	public void _getid_batch_fin(main._mymessage _mm) throws Exception {
	}

	public void _writebatch_all_fin() throws Exception {
	}

	private static String quoteSqlText(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	public void _syncdb() throws Exception {
		ResumableSub_syncDB rsub = new ResumableSub_syncDB(this);
		rsub.resume(ba, null);
	}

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
	}
}

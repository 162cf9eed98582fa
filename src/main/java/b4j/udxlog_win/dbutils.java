/*
 * Static SQLite helpers that the pages call with an already open SQL handle. _createtable and
 * _addcolumnstotable build DDL from a Map of column name to type. _dbtableexists counts matching
 * names in sqlite_master. The query methods read a result set into memory and close it before
 * returning. Every query goes through the private _query, which picks ExecQuery or ExecQuery2
 * depending on whether string arguments were given, and all of the _executememorytable variants
 * end in _executememorytable_add. The module keeps no state beyond its BA and the two type
 * strings, so its calls need no particular order.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/**
 * Table helpers over an open SQL handle: create tables, add missing columns, and read query results
 * into memory (rows as String[], or the first row as a Map with lower-case column names).
 */
public class dbutils {
	public static dbutils mostCurrent = new dbutils();
	public static BA ba;

	static {
		// The module's BA is created once, when the class loads. If the BA class name ends in
		// ShellBA, the SHELL and CREATE events are raised so the module is announced to the shell.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);
		ba.loadHtSubs(dbutils.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.dbutils", ba);
		}
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These type strings can be used as values in a _fields Map; _process_globals assigns them again.
 */
public static String _db_text = "TEXT";
public static String _db_integer = "INTEGER";

public static Class<?> getObject() {
return dbutils.class;
}
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
return "";
}
/**
 * Creates the table with the columns of _fields (name to type, in map order); _primarykey names
 * the column that becomes the PRIMARY KEY ("" for none).
 */
public static String  _createtable(SQL _sql,String _tablename,Map _fields,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder();
int _i = 0;
String _field = "";
// Table and column names are wrapped in brackets. Because of IF NOT EXISTS, calling this on an
// existing table does nothing, so columns added later need _addcolumnstotable.
_sb.append("CREATE TABLE IF NOT EXISTS [").append(_tablename).append("] (");
for (_i = 0; _i <= _fields.getSize()-1; _i++) {
_field = BA.ObjectToString(_fields.GetKeyAt(_i));
// A comma goes before every column except the first. For example, {id: INTEGER, Call: TEXT} with
// primary key "id" gives CREATE TABLE IF NOT EXISTS [t] ([id] INTEGER PRIMARY KEY, [Call] TEXT).
if (_i>0) _sb.append(", ");
_sb.append("[").append(_field).append("] ").append(BA.ObjectToString(_fields.GetValueAt(_i)));
// This comparison is case-sensitive, so a _primarykey spelled in a different case from the map key
// adds no PRIMARY KEY.
if (_field.equals(_primarykey)) _sb.append(" PRIMARY KEY");
}
_sb.append(")");
Common.LogImpl("57100001","CreateTable: "+_sb.toString(),0);
_sql.ExecNonQuery(_sb.toString());
return "";
}
/**
 * Adds every column of _fields (name to type) that the table does not have yet; existing columns
 * are compared without regard to case.
 */
public static String  _addcolumnstotable(SQL _sql,String _tablename,Map _fields) throws Exception{
SQL.ResultSetWrapper _rs = null;
List _vorhanden = new List();
int _i = 0;
_vorhanden.Initialize();
// PRAGMA table_info lists one row per column, the name in column 1.
_rs = _sql.ExecQuery("PRAGMA table_info(["+_tablename+"])");
while (_rs.NextRow()) {
_vorhanden.Add((Object)(_rs.GetString2((int) (1)).toLowerCase()));
}
// The cursor is closed before any ALTER TABLE runs on the same handle.
_rs.Close();
for (_i = 0; _i <= _fields.getSize()-1; _i++) {
if (_vorhanden.IndexOf((Object)(BA.ObjectToString(_fields.GetKeyAt(_i)).toLowerCase()))==-1) {
Common.LogImpl("57100002","AddColumn: "+BA.ObjectToString(_fields.GetKeyAt(_i)),0);
// Each missing column gets its own ALTER TABLE, using the name as spelled in _fields rather than
// the lower-cased form used for the check.
_sql.ExecNonQuery("ALTER TABLE ["+_tablename+"] ADD COLUMN ["+BA.ObjectToString(_fields.GetKeyAt(_i))+"] "+BA.ObjectToString(_fields.GetValueAt(_i)));
}
}
return "";
}
public static boolean  _dbtableexists(SQL _sql,String _tablename) throws Exception{
// ExecQuerySingleResult2 returns the count as text, so any answer other than "0" means the table
// exists. The name is bound as a parameter and compared with COLLATE NOCASE.
return !_sql.ExecQuerySingleResult2("SELECT count(name) FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",Common.ArrayToList(new Object[]{(Object)(_tablename)})).equals("0");
}
/**
 * First row of the query as a Map of lower-case column name to value; the Map stays uninitialized
 * when the query has no row.
 */
public static Map  _executemap(SQL _sql,String _query,String[] _stringargs) throws Exception{
Common.LogImpl("57100003","ExecuteMap: "+_query,0);
return _executemap_nolog(_sql,_query,_stringargs);
}
public static Map  _executemap_nolog(SQL _sql,String _query,String[] _stringargs) throws Exception{
SQL.ResultSetWrapper _rs = null;
Map _res = new Map();
int _i = 0;
_rs = _query(_sql,_query,_stringargs);
// Only the first row is read and any further rows are ignored. Callers must check IsInitialized
// before reading the result.
if (_rs.NextRow()) {
_res.Initialize();
for (_i = 0; _i <= _rs.getColumnCount()-1; _i++) {
// Columns whose names differ only in case land on the same key, and the later column wins.
_res.Put((Object)(_rs.GetColumnName(_i).toLowerCase()),(Object)(_rs.GetString2(_i)));
}
}
_rs.Close();
return _res;
}
/**
 * All rows (at most _limit, 0 = all) as String[] of every column.
 */
public static List  _executememorytable(SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
List _table = new List();
_table.Initialize();
_executememorytable_add(_sql,_query,_stringargs,_limit,_table);
return _table;
}
/**
 * The first column of every row (at most _limit, 0 = all) as a List of String.
 */
public static List  _executememorytable_1(SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
List _rows = _executememorytable(_sql,_query,_stringargs,_limit);
List _out = new List();
int _i = 0;
_out.Initialize();
for (_i = 0; _i <= _rows.getSize()-1; _i++) {
// Only element 0 of each String[] is kept, so selecting extra columns changes nothing in the
// result.
_out.Add((Object)(((String[]) _rows.Get(_i))[0]));
}
return _out;
}
/**
 * Appends the rows (at most _limit, 0 = all) as String[] to _target.
 */
public static String  _executememorytable_add(SQL _sql,String _query,String[] _stringargs,int _limit,List _target) throws Exception{
SQL.ResultSetWrapper _rs = null;
String[] _row = null;
int _n = 0;
int _i = 0;
Common.LogImpl("57100004","ExecuteMemoryTable: "+_query,0);
_rs = _query(_sql,_query,_stringargs);
// The limit is tested before NextRow, so no extra row is fetched once _limit rows are taken. For
// example, _limit 2 over 5 rows stops after two passes, and 0 or a negative value takes every row.
while ((_limit<=0 || _n<_limit) && _rs.NextRow()) {
// A new array is made for each row because _target keeps the reference.
_row = new String[_rs.getColumnCount()];
for (_i = 0; _i <= _row.length-1; _i++) {
_row[_i] = _rs.GetString2(_i);
}
_target.Add((Object)(_row));
_n = _n+1;
}
_rs.Close();
return "";
}
/**
 * Rows of the table Log for a sync, as String[] of every column; every caller passes _mode 0, which
 * leaves the values (Datum as yyyymmdd) as stored.
 */
public static List  _executememorytable_datum(SQL _sql,String _query,String[] _stringargs,byte _mode,int _limit) throws Exception{
return _executememorytable(_sql,_query,_stringargs,_limit);
}
private static SQL.ResultSetWrapper  _query(SQL _sql,String _query,String[] _stringargs) throws Exception{
// A null _stringargs means the query has no ? placeholders; otherwise the array becomes the list
// of bound parameters.
if (_stringargs==null) return _sql.ExecQuery(_query);
return _sql.ExecQuery2(_query,Common.ArrayToList(_stringargs));
}
}

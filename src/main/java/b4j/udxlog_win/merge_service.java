/*
 * Merges the log tables of several SQLite files into one target database. _service_start resets
 * the shared lists and, by the _merge_appnew code, starts Merge_New or Merge_Append; both run the
 * same steps. Each opens every path in _mergefileliste in turn through _sql_m_r, copies every row
 * of its log table into _datenall and then hands over to Merge_verarbeiten. That step opens or
 * creates the file _mergefile in folder _mergephat through _sql_m, reshapes each gathered row into
 * a 15-value INSERT, runs all inserts as one asynchronous batch and reports the success flag to
 * the main page's Mergen_Fin. The merge settings are static fields that must be set after
 * _process_globals and before _service_start.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class merge_service {
    public static merge_service mostCurrent = new merge_service();

    /**
     * BA instance of this static module; the resumable subs below sleep, wait for events and
     * record exceptions through it.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.merge_service", null);

    static {
        ba.loadHtSubs(merge_service.class);

        // Only under a ShellBA are the SHELL and CREATE events raised here, with the module name
        // and this BA passed to CREATE.
        if (ba.getClass().getName().endsWith("ShellBA")) {

            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2((Object) null, true, "CREATE", true,
                "b4j.udxlog_win.merge_service", ba);

        }
    }

    public static Common __c = null;

    public static JFX _fx = null;
    /**
     * Merge target, opened in Merge_verarbeiten and closed only after the batch has completed.
     */
    public static SQL _sql_m = null;
    /**
     * Reused for each source file: opened and closed once per loop pass, so only one source is
     * open at a time.
     */
    public static SQL _sql_m_r = null;
    public static String _mergefile = "";
    public static String _mergephat = "";
    /**
     * Full source paths; each entry is split into parent folder and file name before it is opened.
     */
    public static List _mergefileliste = null;
    /**
     * Any value other than the two handled in _service_start starts no merge.
     */
    public static byte _merge_appnew = (byte)0;
    /**
     * Holds the rows of one source file only briefly; it is cleared right after they are copied
     * into _datenall.
     */
    public static List _datenimport = null;
    /**
     * Collects the rows of all source files in list order; Merge_verarbeiten casts each entry to a
     * String array.
     */
    public static List _datenall = null;
    public static cssutils _cssutils = null;
    public static dateutils _dateutils = null;
    public static main _main = null;
    public static servicemodul _servicemodul = null;
    public static dbutils _dbutils = null;
    public static service_zusatz_info _service_zusatz_info = null;
    public static loc_service _loc_service = null;
    public static comaputilities _comaputilities = null;
    public static dxcc_modul _dxcc_modul = null;
    public static eqsl_upload _eqsl_upload = null;
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static gpx_service _gpx_service = null;
    public static karte _karte = null;
    public static logcheck _logcheck = null;
    public static setup _setup = null;
    public static starter _starter = null;
    public static b4xcollections _b4xcollections = null;
    public static b4xpages _b4xpages = null;
    public static httputils2service _httputils2service = null;
    public static xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return merge_service.class;
    }

    public static void _merge_append() throws Exception {
        // A null parent works because parent is only used to reach static fields, and Java
        // resolves a static field through a null reference without dereferencing it.
        new ResumableSub_Merge_Append(null).resume(ba, null);
    }

    /**
     * The state drives a for loop: case 1 sets it up, 5 tests the bound, 3 reads one file and
     * suspends, 7 closes it on resume, 6 advances the index and 4 runs once after the last file.
     */
    public static class ResumableSub_Merge_Append extends BA.ResumableSub {

        public ResumableSub_Merge_Append(merge_service parent) {
            this.parent = parent;
        }

        merge_service parent;
        int _varcount = 0;
        int step2;
        int limit2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                    state = 1;
                    Common.LogImpl("548562177","Merge_Service \tMerge_Append",0);
                    if (true) break;

                    case 1:
                    //for
                    state = 4;
                    step2 = 1;
                    // With an empty list limit2 is -1, so case 5 goes straight to case 4 and
                    // Merge_verarbeiten still runs with no rows.
                    limit2 = (int) (parent._mergefileliste.getSize()-1);
                    _varcount = (int) (0) ;
                    state = 5;
                    if (true) break;

                    case 3:
                    // read all rows of the source database into DatenAll
                    state = 6;
                    // Opened with create set to false, so a missing source path is not created
                    // here.
                    parent._sql_m_r.InitializeSQLite(Common.File.GetFileParent(BA.ObjectToString(parent._mergefileliste.Get(_varcount))),Common.File.GetName(BA.ObjectToString(parent._mergefileliste.Get(_varcount))),false);
                    parent._datenimport = parent._dbutils._executememorytable(parent._sql_m_r,"SELECT * FROM log",(String[]) Common.Null,0);
                    parent._datenall.AddAll(parent._datenimport);
                    parent._datenimport.Clear();
                    // state is set to 7 after the Sleep call, so the resume lands on the close
                    // step rather than on case 6 set above.
                    Common.Sleep(ba,this,100);
                    this.state = 7;
                    return;

                    case 4:
                    state = -1;
                    _merge_verarbeiten();
                    if (true) break;

                    case 5:
                    state = 4;
                    if ((step2 > 0 && _varcount <= limit2) || (step2 < 0 && _varcount >= limit2)) this.state = 3;
                    if (true) break;

                    case 6:
                    state = 5;
                    _varcount = (int) (_varcount + step2) ;
                    if (true) break;

                    case 7:
                    state = 6;
                    // The source is closed after the pause and before the index advances, so the
                    // logged _varcount is the index of the file just read; with two files it logs
                    // 0, then 1.
                    parent._sql_m_r.Close();
                    Common.LogImpl("548562188",BA.NumberToString(_varcount),0);
                    if (true) break;
                }
            }
        }
    }

    public static void _merge_new() throws Exception {
        // Same null-parent start as in _merge_append.
        new ResumableSub_Merge_New(null).resume(ba, null);
    }

    /**
     * Step for step the same as ResumableSub_Merge_Append apart from the log texts; whether a new
     * target is created is decided in Merge_verarbeiten, by whether the file exists.
     */
    public static class ResumableSub_Merge_New extends BA.ResumableSub {

        public ResumableSub_Merge_New(merge_service parent) {
            this.parent = parent;
        }

        merge_service parent;
        int _varcount = 0;
        int step2;
        int limit2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                    state = 1;
                    Common.LogImpl("548627713","Merge_Service Merge_New",0);
                    if (true) break;

                    case 1:
                    //for
                    state = 4;
                    step2 = 1;
                    limit2 = (int) (parent._mergefileliste.getSize()-1);
                    _varcount = (int) (0) ;
                    state = 5;
                    if (true) break;

                    case 3:
                    // read all rows of the source database into DatenAll
                    state = 6;
                    parent._sql_m_r.InitializeSQLite(Common.File.GetFileParent(BA.ObjectToString(parent._mergefileliste.Get(_varcount))),Common.File.GetName(BA.ObjectToString(parent._mergefileliste.Get(_varcount))),false);
                    parent._datenimport = parent._dbutils._executememorytable(parent._sql_m_r,"SELECT * FROM log",(String[]) Common.Null,0);
                    parent._datenall.AddAll(parent._datenimport);
                    parent._datenimport.Clear();
                    Common.Sleep(ba,this,100);
                    this.state = 7;
                    return;

                    case 4:
                    state = -1;
                    _merge_verarbeiten();
                    if (true) break;

                    case 5:
                    state = 4;
                    if ((step2 > 0 && _varcount <= limit2) || (step2 < 0 && _varcount >= limit2)) this.state = 3;
                    if (true) break;

                    case 6:
                    state = 5;
                    _varcount = (int) (_varcount + step2) ;
                    if (true) break;

                    case 7:
                    state = 6;
                    parent._sql_m_r.Close();
                    Common.LogImpl("548627726",BA.NumberToString(_varcount),0);
                    if (true) break;
                }
            }
        }
    }

    public static void _merge_verarbeiten() throws Exception {
        new ResumableSub_Merge_verarbeiten(null).resume(ba, null);
    }

    /**
     * catchState names the case to jump to when an exception is thrown: it is 27 only around the
     * field cleanup, so an error there blanks the field, and 0 everywhere else, so the exception
     * leaves resume.
     */
    public static class ResumableSub_Merge_verarbeiten extends BA.ResumableSub {

        public ResumableSub_Merge_verarbeiten(merge_service parent) {
            this.parent = parent;
        }

        merge_service parent;
        String[] _value = null;
        int _i1 = 0;
        StringBuilderWrapper _sbt = null;
        int _x = 0;
        Object _senderfilter = null;
        boolean _success = false;
        int step10;
        int limit10;
        int step14;
        int limit14;
        int step18;
        int limit18;

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            state = 1;
                            Common.LogImpl("548693249", "Merge_Service Merge_Verarbeiten", 0);
                            if (true) break;

                        case 1:
                            //if
                            state = 6;
                            // A missing target is created and gets the table from starter's
                            // creation query; an existing one is passed to _addcolumnstotable with
                            // the four listed columns.
                            if (Common.File.Exists(parent._mergephat,parent._mergefile)==Common.False) { 
                                this.state = 3;
                            }else {
                                this.state = 5;
                            }
                            if (true) break;

                        case 3:
                            // create the target database
                            state = 6;
                            parent._sql_m.InitializeSQLite(parent._mergephat,parent._mergefile,true);
                            parent._sql_m.ExecNonQuery(parent._starter._tablegenquery);
                            if (true) break;

                        case 5:
                            // existing target database: make sure the newer columns exist
                            state = 6;
                            parent._sql_m.InitializeSQLite(parent._mergephat,parent._mergefile,true);
                            parent._dbutils._addcolumnstotable(parent._sql_m,"log",Common.createMap(new Object[]{"GMA_Upload","TEXT","QSL_SND","TEXT","QSL_SND_Date","TEXT","QSL_RCV","TEXT"}));
                            if (true) break;

                        case 6:
                            state = 7;
                            _value = new String[(int)(0)];
                            Arrays.fill(_value,"");
                            if (true) break;

                        case 7:
                            //for
                            state = 38;
                            step10 = 1;
                            // The row loop exits to case 38, which sends the batch; with no rows
                            // the batch is empty.
                            limit10 = (int) (parent._datenall.getSize()-1);
                            _i1 = (int) (0) ;
                            state = 43;
                            if (true) break;

                        case 9:
                            state = 10;
                            // The row array is used in place, so the cleanup below writes back
                            // into the arrays held by _datenall.
                            _value = (String[])(parent._datenall.Get(_i1));
                            _sbt = new StringBuilderWrapper();
                            _sbt.Initialize();
                            if (true) break;

                        case 10:
                            //for
                            state = 13;
                            step14 = 1;
                            limit14 = (int) (_value.length-1);
                            _x = (int) (0) ;
                            state = 45;
                            if (true) break;

                        case 12:
                            state = 46;
                            _sbt.Append(BA.NumberToString(_x)).Append(":").Append(_value[_x]).Append(";");
                            if (true) break;

                        case 13:
                            state = 30;
                            // Cleanup covers only index 11 upward; indices 1 to 10 are inserted as
                            // read. An 11-field row passes this test, but its loop from 11 to 10
                            // runs no pass, while a 15-field row cleans indices 11 to 14.
                            if (_value.length>10) { 
                                this.state = 15;
                            }
                            if (true) break;

                        case 15:
                            state = 16;
                            if (true) break;

                        case 16:
                            //for
                            state = 29;
                            step18 = 1;
                            limit18 = (int) (_value.length-1);
                            // _x restarts at 11 after the loop above.
                            _x = (int) (11) ;
                            state = 47;
                            if (true) break;

                        case 18:
                            state = 19;
                            if (true) break;

                        case 19:
                            //try
                            state = 28;
                            // From here until case 28 an exception jumps to case 27.
                            catchState = 27;
                            this.state = 21;
                            if (true) break;

                        case 21:
                            state = 22;
                            catchState = 27;
                            if (true) break;

                        case 22:
                            // empty fields and "null" texts are stored as empty strings
                            state = 25;
                            // null is tested first, so toLowerCase never runs on it, and the
                            // comparison ignores case, so "NULL" and "Null" are blanked too.
                            if (_value[_x] == null || _value[_x].length() == 0 || _value[_x].toLowerCase().equals("null")) { 
                                this.state = 24;
                            }
                            if (true) break;

                        case 24:
                            state = 25;
                            _value[_x] = "";
                            if (true) break;

                        case 25:
                            state = 28;
                            if (true) break;

                        case 27:
                            //catch
                            state = 28;
                            catchState = 0;
                            // A failure while checking a field blanks it, and the loop goes on
                            // with the next index.
                            _value[_x] = "";
                            if (true) break;

                        case 28:
                            state = 48;
                            // Resetting catchState to 0 ends the guarded region.
                            catchState = 0;
                            if (true) break;

                        case 29:
                            state = 30;
                            if (true) break;

                        case 30:
                            state = 37;
                            // The field count picks the INSERT. More than 13 fields copies indices
                            // 1 to 14 (a blank for a missing 14). 12 or 13 fields copies 1 to 12
                            // (a blank for a missing 12) and pads two blanks. Anything else copies
                            // 1 to 10 and pads four blanks. Every branch binds 14 values after the
                            // leading NULL.
                            if (_value.length>13) { 
                                this.state = 32;
                            }else {
                            if (_value.length>11) { 
                                this.state = 34;
                            }else {
                                this.state = 36;
                            }}
                            if (true) break;

                        case 32:
                            state = 37;
                            // Index 0 of the source row is never copied, and the first column is
                            // written as the literal NULL.
                            parent._sql_m.AddNonQueryToBatch("INSERT INTO log VALUES (" + (Common.Null) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_value[1],_value[2],_value[3],_value[4],_value[5],_value[6],_value[7],_value[8],_value[9],_value[10],_value[11],_value[12],_value[13],(_value.length>14 ? _value[14] : "")}));
                            if (true) break;

                        case 34:
                            state = 37;
                            // A 12-field row holding indices 0 to 11 becomes NULL, fields 1 to 11, "", "", "".
                            parent._sql_m.AddNonQueryToBatch("INSERT INTO log VALUES (" + (Common.Null) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_value[1],_value[2],_value[3],_value[4],_value[5],_value[6],_value[7],_value[8],_value[9],_value[10],_value[11],(_value.length>12 ? _value[12] : ""),"",""}));
                            if (true) break;

                        case 36:
                            state = 37;
                            // With 11 fields, indices 0 to 10, this gives NULL, fields 1 to 10 and
                            // four blanks.
                            parent._sql_m.AddNonQueryToBatch("INSERT INTO log VALUES (" + (Common.Null) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_value[1],_value[2],_value[3],_value[4],_value[5],_value[6],_value[7],_value[8],_value[9],_value[10],"","","",""}));
                            if (true) break;

                        case 37:
                            state = 44;
                            if (true) break;

                        case 38:
                            state = 39;
                            // All queued INSERTs run as one batch, and the returned object is the
                            // sender the Wait For filters on, so only this batch's completion
                            // resumes the sub.
                            _senderfilter = parent._sql_m.ExecNonQueryBatch(ba,"SQL");
                            Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                            this.state = 49;
                            return;
                        case 49:
                            state = 39;
                            // result[0] carries the success flag of the sql_nonquerycomplete
                            // event.
                            _success = (Boolean) result[0];
                            Common.LogImpl("548693307","Merge NonQuery success: " + BA.ObjectToString(_success),0);
                            if (true) break;

                        case 39:
                            state = 42;
                            // On failure only the last exception is logged; the flow still closes
                            // the target and reports false.
                            if (_success==Common.False) { 
                                this.state = 41;
                            }if (true) break;

                        case 41:
                            state = 42;
                            Common.LogImpl("548693309",BA.ObjectToString(Common.LastException(ba)),0);
                            if (true) break;

                        case 42:
                            state = -1;
                            // A 100 ms pause runs before the target is closed.
                            Common.Sleep(ba,this,100);
                            this.state = 50;
                            return;
                        case 50:
                            state = -1;
                            parent._sql_m.Close();
                            parent._servicemodul._progdiagalt_off();
                            // The progress dialog is closed first, then Mergen_Fin on the main
                            // page gets the success flag.
                            Common.CallSubNew2(ba,parent._b4xpages._mainpage(),"Mergen_Fin",(Object)(_success));
                            if (true) break;

                        case 43:
                            state = 38;
                            if ((step10 > 0 && _i1 <= limit10) || (step10 < 0 && _i1 >= limit10)) this.state = 9;
                            if (true) break;

                        case 44:
                            state = 43;
                            _i1 = (int) (_i1 + step10) ;
                            if (true) break;

                        case 45:
                            state = 13;
                            if ((step14 > 0 && _x <= limit14) || (step14 < 0 && _x >= limit14)) this.state = 12;
                            if (true) break;

                        case 46:
                            state = 45;
                            _x = (int) (_x + step14) ;
                            if (true) break;

                        case 47:
                            state = 29;
                            if ((step18 > 0 && _x <= limit18) || (step18 < 0 && _x >= limit18)) this.state = 18;
                            if (true) break;

                        case 48:
                            state = 47;
                            _x = (int) (_x + step18) ;
                            if (true) break;
                    }
                }
                catch (Exception e) {
                    // With catchState 0 the exception leaves resume; otherwise it is stored as
                    // LastException and the loop continues at the catch case.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Empty event sub named after the batch completion event; the result is read by the Wait For
     * in Merge_verarbeiten.
     */
    public static void _sql_nonquerycomplete(boolean _success) throws Exception {
    }

    public static String _process_globals() throws Exception {
// Creates fresh SQL and List objects and blanks the paths and mode, so the merge fields must be
// assigned after this runs.
_fx = new JFX();
_sql_m = new SQL();
_sql_m_r = new SQL();
_mergefile = "";
_mergephat = "";
_mergefileliste = new List();
_merge_appnew = (byte)(0);
_datenimport = new List();
_datenall = new List();
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("548496641","Merg_Service Start",0);
// Shows the progress dialog on the main page root; Merge_verarbeiten closes it at the end.
_servicemodul._progdiagalt("Starte zusammenf\u00fcgen der Datein",_b4xpages._mainpage()._root);
// The lists are initialized and cleared so rows from an earlier run are not merged again.
_datenall.Initialize();
_datenimport.Initialize();
_datenall.Clear();
_datenimport.Clear();
// 1 = new merge file, 2 = append
switch (BA.switchObjectToInt(_merge_appnew,(byte)(1),(byte)(2))) {
case 0: {
_merge_new();
 break; }
case 1: {
_merge_append();
 break; }
}
;
return "";
}
}

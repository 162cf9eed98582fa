package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;
import java.nio.file.Files;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DbutilsTest {
	SQL sql = new SQL();

	@BeforeEach
	void open() throws Exception {
		sql.InitializeSQLite(Files.createTempDirectory("udx-db").toString(), "test.db", true);
		dbutils._createtable(sql, "Log", Common.createMap(new Object[] {"ID", dbutils._db_integer, "Call", dbutils._db_text, "Band", dbutils._db_text}), "ID");
		for (String[] r : new String[][] {{"DL1ABC", "2m"}, {"OE5XY", "70cm"}, {"DL1ABC", "70cm"}})
			sql.ExecNonQuery2("INSERT INTO Log (Call, Band) VALUES (?, ?)", Common.ArrayToList(r));
	}

	@AfterEach
	void close() throws Exception {
		sql.Close();
	}

	@Test
	void memoryTablesHoldEveryColumnUpToTheLimit() throws Exception {
		List t = dbutils._executememorytable(sql, "SELECT * FROM Log WHERE Call = ? ORDER BY ID", new String[] {"DL1ABC"}, 0);
		assertEquals(2, t.getSize());
		assertArrayEquals(new String[] {"3", "DL1ABC", "70cm"}, (String[]) t.Get(1));
		assertEquals(1, dbutils._executememorytable(sql, "SELECT * FROM Log", null, 1).getSize());
		assertEquals("[2m, 70cm, 70cm]", dbutils._executememorytable_1(sql, "SELECT Band FROM Log ORDER BY ID", null, 0).getObject().toString());
		dbutils._executememorytable_add(sql, "SELECT * FROM Log WHERE Call = 'OE5XY'", null, 0, t);
		assertEquals("OE5XY", ((String[]) t.Get(2))[1]);
	}

	@Test
	void executeMapGivesTheFirstRowWithLowerCaseKeys() throws Exception {
		Map m = dbutils._executemap(sql, "SELECT Call, Band FROM Log WHERE ID = ?", new String[] {"2"});
		assertEquals("{call=OE5XY, band=70cm}", m.getObject().toString());
		assertFalse(dbutils._executemap(sql, "SELECT * FROM Log WHERE ID = 9", null).IsInitialized());
	}

	@Test
	void missingColumnsAndTablesAreFound() throws Exception {
		assertTrue(dbutils._dbtableexists(sql, "log"));
		assertFalse(dbutils._dbtableexists(sql, "ChangedIDs"));
		dbutils._addcolumnstotable(sql, "log", Common.createMap(new Object[] {"band", "TEXT", "QSL_SND", "TEXT"}));
		dbutils._addcolumnstotable(sql, "log", Common.createMap(new Object[] {"QSL_SND", "TEXT"}));
		assertArrayEquals(new String[] {"1", "DL1ABC", "2m", null}, (String[]) dbutils._executememorytable(sql, "SELECT * FROM Log", null, 0).Get(0));
	}
}

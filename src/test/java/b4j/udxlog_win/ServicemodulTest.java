/*
 * Checks helper routines used by the main page: reference extraction, completion of summit input
 * in the vom Berg field, bands and QRG ranges, date and time checks in the set format, and
 * per-call extra info. Each call runs on the FX thread through onFx or runFx. The date test
 * switches the program to yyyy-MM-dd and restores dd.MM.yyyy in its finally block, so other tests
 * see the default format.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.objects.collections.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServicemodulTest {
	static b4xmainpage mp;

	@BeforeAll
	static void start() throws Exception {
		mp = startProgram();
	}

	/** Types s into the main page's "vom Berg" field one character at a time. */
	static String type(String s) throws Exception {
		return onFx(() -> {
			mp._lbl_vomberg.setText("");
			// setText per character triggers the field's change handling after each step, so the
			// completion runs as while typing.
			for (char c : s.toCharArray()) mp._lbl_vomberg.setText(mp._lbl_vomberg.getText() + c);
			return mp._lbl_vomberg.getText();
		});
	}

	@Test
	void referencesAreExtractedAndTyped() throws Exception {
		// Each reference kind appears once, under its own key. The lower-case SOTA reference is
		// returned upper-cased, and the name Brocken is not a reference.
		Map m = onFx(() -> servicemodul._ext_ref_map("Brocken; dm/bm-001 ;DLFF-0123;EU-005, BRB-012 DL-00123 LH-1234 DE0012 FED-123 TPSX-17 DA/BW-012 HB/BE-101"));
		assertEquals("{SOTA=DM/BM-001, WWFF=DLFF-0123, IOTA=EU-005, COTA=BRB-012, WCA=DL-00123, WLOTA=LH-1234, ILLW=DE0012, ARLHS=FED-123, STPW=TPSX-17, GMA=DA/BW-012}",
				m.getObject().toString());
		// The GMA-style reference is picked out even when a name and a WWFF reference come first.
		assertEquals("HB/BE-101", onFx(() -> servicemodul._ext_gma_ref("Niesen; DLFF-0001; HB/BE-101")));
		assertEquals("DA/BW-012", onFx(() -> servicemodul._ext_gma_ref("Kalte Feld DA/BW-012")));
		assertEquals("", onFx(() -> servicemodul._ext_ref("Brocken")));
		// The prefix and the portable suffix are stripped down to the base call.
		assertEquals("DL1ABC", onFx(() -> servicemodul._getcall("EA8/DL1ABC/P")));
	}

	@Test
	void summitInputIsCompletedAndSuggested() throws Exception {
		// The slash and dash are inserted into DMBM001, and the completed entry becomes the only
		// suggestion.
		assertEquals("Brocken; DM/BM-001", type("Brocken; DMBM001"));
		assertEquals("[Brocken; DM/BM-001]", onFx(() -> mp._listview_vberg.getItems().getObject().toString()));
		assertEquals("F/L", type("FL"));
		// A partial reference is completed only as far as typed: slash after W7A, dash after CN.
		assertEquals("W7A/CN-", type("W7ACN"));
		// Text that already holds separators is left as typed.
		assertEquals("DL/AL-002;DLFF-0001", type("DL/AL-002;DLFF-0001"));
		assertEquals("Feldberg", type("Feldberg"));
	}

	@Test
	void bandsAndQrgRanges() throws Exception {
		// A decimal comma is accepted; text that is not a frequency comes back unchanged.
		assertEquals("2m", onFx(() -> servicemodul._qrg_band("144,300")));
		assertEquals("abc", onFx(() -> servicemodul._qrg_band("abc")));
		// the range that the worked-before count compares stored QRGs with, by QRG or by band name
		assertArrayEquals(new String[] {"430", "440", "70cm"}, onFx(() -> servicemodul._qrg_to_range("qb", "432.200")));
		assertArrayEquals(new String[] {"144", "146", "2m"}, onFx(() -> servicemodul._qrg_to_range("bq", "2m")));
		assertArrayEquals(new String[] {"99", "99", "99"}, onFx(() -> servicemodul._qrg_to_range("qb", "99")));
	}

	@Test
	void datesAndTimesInTheSetFormat() throws Exception {
		try {
			runFx(() -> {
				main._setuppage._vardateformat = "yyyy-MM-dd";
				servicemodul._datumformatservice();
			});
			assertEquals("-", starter._vardatumtrenn);
			// The positions are indexes in the date split at "-": year 0, month 1, day 2.
			assertEquals("2,1,0", starter._vardatumposd + "," + starter._vardatumposm + "," + starter._vardatumposy);
			assertTrue(onFx(() -> servicemodul._testdate("2026-02-28")));
			// 2026 is not a leap year, so 29 February is refused; month "2" without padding and
			// the other format are refused too.
			assertFalse(onFx(() -> servicemodul._testdate("2026-02-29")));
			assertFalse(onFx(() -> servicemodul._testdate("2026-2-28")));
			assertFalse(onFx(() -> servicemodul._testdate("28.02.2026")));
			// Stored dates in yyyyMMdd are shown in the set format.
			assertEquals("2026-12-15", onFx(() -> servicemodul._datumformatieren("20261215")));
			assertTrue(onFx(() -> servicemodul._testtime("23:59")));
			assertFalse(onFx(() -> servicemodul._testtime("24:00")));
		} finally {
			runFx(() -> {
				main._setuppage._vardateformat = "dd.MM.yyyy";
				servicemodul._datumformatservice();
			});
		}
		// Back in dd.MM.yyyy, 29.02.2028 is valid because 2028 is a leap year.
		assertTrue(onFx(() -> servicemodul._testdate("29.02.2028")));
	}

	@Test
	void perCallInfoIsStoredUnderTheBaseCall() throws Exception {
		runFx(() -> {
			// Saved under "dl1abc/p", the name is then loaded into starter._callname.
			service_zusatz_info._save_z_info("Name", "dl1abc/p", "Hans");
			service_zusatz_info._updatenamen("Name");
		});
		// Stored and found under the upper-case base call DL1ABC.
		assertEquals("Hans", starter._callname.Get("DL1ABC"));
		assertEquals("Hans", onFx(() -> service_zusatz_info._readmapnamen("Name")).Get("DL1ABC"));
		// Info is kept per kind: the QSL map does not receive the name.
		assertFalse(onFx(() -> service_zusatz_info._readmapnamen("QSL")).ContainsKey("DL1ABC"));
	}
}

// Stand-in for the B4J runtime class SQL (+ResultSetWrapper), handing on to sqlite-jdbc.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SQL extends AbsObjectWrapper<Connection> {
	/** Statements of the next ExecNonQueryBatch: {sql, args (a List or null)}. */
	private final java.util.List<Object[]> batch = new ArrayList<>();

	/** Opens dir/file; without create the file must exist. */
	public void InitializeSQLite(String dir, String file, boolean create) throws SQLException {
		java.io.File f = new java.io.File(dir, file);
		if (!create && !f.exists()) throw new SQLException("Database file not found: " + f);
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	public void Close() throws SQLException {
		if (getObject() != null) getObject().close();
		setObject(null);
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement ps = getObject().prepareStatement(sql);
		if (args != null && args.getObject() != null)
			for (int i = 0; i < args.getSize(); i++) ps.setObject(i + 1, args.Get(i));
		return ps;
	}

	public void ExecNonQuery(String sql) throws SQLException {
		try (Statement st = getObject().createStatement()) {
			st.execute(sql);
		}
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args)) {
			ps.execute();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement ps = prepare(sql, args);
		ps.closeOnCompletion();
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(ps.executeQuery());
		return r;
	}

	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	/** First column of the first row as text, or null when there is no row. */
	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String sql, List args) {
		batch.add(new Object[] {sql, args});
	}

	/**
	 * Runs the collected statements in one transaction on a later turn of the FX thread, then raises
	 * <prefix>_nonquerycomplete(Boolean success) with the returned sender.
	 */
	public Object ExecNonQueryBatch(BA ba, String prefix) {
		Object sender = new Object();
		java.util.List<Object[]> work = new ArrayList<>(batch);
		batch.clear();
		BA.runLater(() -> {
			boolean ok = true;
			Connection c = getObject();
			try {
				c.setAutoCommit(false);
				for (Object[] w : work) ExecNonQuery2((String) w[0], (List) w[1]);
				c.commit();
			} catch (SQLException e) {
				ba.setLastException(e);
				ok = false;
				try {
					c.rollback();
				} catch (SQLException ignored) {
					// the failure is reported through success = false
				}
			} finally {
				try {
					c.setAutoCommit(true);
				} catch (SQLException ignored) {
					// connection already closed
				}
			}
			ba.raiseEvent(sender, prefix + "_nonquerycomplete", ok);
		});
		return sender;
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		/** Column by 0-based index, as text. */
		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public void Close() throws SQLException {
			getObject().close();
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		/** Name of the column by 0-based index. */
		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnLabel(index + 1);
		}
	}
}

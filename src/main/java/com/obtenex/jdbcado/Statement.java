/*
 * Runs SQL text through one ADO command tied to the owning connection. Every execute first resets,
 * which closes the previous result and sets the update count back to -1, then rewrites the text
 * through the connection's nativeSQL and runs it while holding the connection's monitor. A query
 * opens a fresh recordset, typed from the JDBC type and concurrency, and the connection wraps it;
 * anything else leaves the command's affected-row count. mCurRs and mCount keep that outcome until
 * the next execute or close.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Command;
import com.obtenex.ado.Recordset;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Statement over an ADO command; rows come in a client-side recordset.
 */
class Statement implements java.sql.Statement {

    /**
     * Its monitor makes executions from all statements of one connection run one at a time.
     */
    Connection mCon;
    Command mCmd;
    /**
     * Copied at creation, so setEscapeProcessing changes this statement alone.
     */
    boolean mBJdbcEsc;
    ResultSet mCurRs;
    private final int mType, mConcur;
    /**
     * mCount -1 means there is no update count; mTimeout only answers getQueryTimeout, while the
     * command holds the timeout that is in force.
     */
    private int mMaxRows, mTimeout, mCount = -1;
    private boolean mClosed;

    // forward-only, read-only
    Statement(Connection con) throws SQLException { this(con, 1003, 1007); }

    /**
     * Type and concurrency are stored unchecked; createRs treats any other values as forward-only
     * and read-only.
     */
    Statement(Connection con, int resultSetType, int resultSetConcurrency) throws SQLException {
        mCon = con;
        mType = resultSetType;
        mConcur = resultSetConcurrency;
        mBJdbcEsc = con.mBJdbcEsc;
        mCmd = new Command();
        mCmd.setActiveConnection(con.mConAdo);
    }

    // Wrapper.unwrap for o
    static <T> T cast(Object o, Class<T> c) throws SQLException {
        if (c.isInstance(o))
            return c.cast(o);
        throw new JdbcAdoException("Not a wrapper for " + c.getName());
    }

    // closes the current result and clears the update count, not the parameters
    protected void reset() throws SQLException {
        // Checked first, so a closed statement refuses every execute.
        if (mClosed)
            throw new JdbcAdoException("Statement is closed");
        getMoreResults();
    }

    /**
     * Only one of mCurRs and mCount changes: a SELECT returns true with count -1, and an UPDATE of
     * two rows returns false with count 2 and no result set.
     */
    boolean exec() throws SQLException {
        Recordset rs = createRs();
        if (rs == null)
            mCount = mCmd.getRecordsAffected();
        else
            mCurRs = mCon.createResultSet(rs, this);
        return rs != null;
    }

    // null when the command gave no rows
    Recordset createRs() throws SQLException {
        Recordset rs = new Recordset();
        // Cursor location 3 is client-side; for example TYPE_SCROLL_INSENSITIVE with
        // CONCUR_UPDATABLE opens a static cursor with optimistic locking.
        rs.setCursorLocation(3);
        // scroll-insensitive: static, scroll-sensitive: keyset, else forward-only
        rs.setCursorType(mType == 1004 ? 3 : mType == 1005 ? 1 : 0);
        // updatable: optimistic, else read-only
        rs.setLockType(mConcur == 1008 ? 3 : 1);
        // Set before open, since ADO lets MaxRecords change only while the recordset is closed; 0
        // means no limit.
        rs.setMaxRecords(mMaxRows);
        rs.open(mCmd);
        // A command without rows, such as an INSERT, leaves the recordset closed, so exec reads
        // the command's count instead.
        return rs.getState() == 0 ? null : rs;
    }

    private void prepare(String sql) throws SQLException {
        reset();
        mCmd.setCommandText(mCon.nativeSQL(sql, mBJdbcEsc));
    }

    public synchronized java.sql.ResultSet executeQuery(String sql) throws SQLException {
        // Goes through execute, so text that yields no rows gives null here rather than an
        // exception.
        execute(sql);
        return mCurRs;
    }

    public synchronized int executeUpdate(String sql) throws SQLException {
        prepare(sql);
        synchronized (mCon) {
            mCon.onExecute();
            // Uses the command's own executeUpdate rather than exec, so no recordset is opened.
            return mCount = mCmd.executeUpdate();
        }
    }

    public synchronized boolean execute(String sql) throws SQLException {
        prepare(sql);
        synchronized (mCon) {
            mCon.onExecute();
            return exec();
        }
    }

    public java.sql.ResultSet getResultSet() throws SQLException { return mCurRs; }
    public int getUpdateCount() throws SQLException { return mCount; }

    public boolean getMoreResults() throws SQLException {
        // One execution has at most one result, so this always returns false; the -1 count then
        // ends the usual getMoreResults loop.
        if (mCurRs != null)
            mCurRs.close();
        mCurRs = null;
        mCount = -1;
        return false;
    }

    public void setEscapeProcessing(boolean enable) throws SQLException { mBJdbcEsc = enable; }

    public void setMaxRows(int max) throws SQLException { mMaxRows = max; }
    public int getMaxRows() throws SQLException { return mMaxRows; }

    public void setQueryTimeout(int seconds) throws SQLException {
        // The command is set first, so if it throws, the reported timeout keeps its old value.
        mCmd.setCommandTimeout(seconds);
        mTimeout = seconds;
    }

    public int getQueryTimeout() throws SQLException { return mTimeout; }

    public void close() throws SQLException {
        // A second close does nothing, since reset would throw once the statement is closed.
        if (!mClosed)
            reset();
        mClosed = true;
    }

    public boolean isClosed() throws SQLException { return mClosed; }
    public java.sql.Connection getConnection() throws SQLException { return mCon; }
    public SQLWarning getWarnings() throws SQLException { return mCon.getWarnings(); }
    public void clearWarnings() throws SQLException { mCon.clearWarnings(); }
    public int getResultSetType() throws SQLException { return mType; }
    public int getResultSetConcurrency() throws SQLException { return mConcur; }
    /**
     * Unsupported members throw UnsupportedException, a SQLFeatureNotSupportedException, so
     * callers can tell a missing feature from a failed call.
     */
    public int getMaxFieldSize() throws SQLException { throw new UnsupportedException("Statement.getMaxFieldSize", false); }
    public void setMaxFieldSize(int max) throws SQLException { throw new UnsupportedException("Statement.setMaxFieldSize", false); }
    public void cancel() throws SQLException { throw new UnsupportedException("Statement.cancel", false); }
    public void setCursorName(String name) throws SQLException { throw new UnsupportedException("Statement.setCursorName", false); }
    public void setFetchDirection(int d) throws SQLException { throw new UnsupportedException("Statement.setFetchDirection", false); }
    public int getFetchDirection() throws SQLException { throw new UnsupportedException("Statement.getFetchDirection", false); }
    public void setFetchSize(int rows) throws SQLException { throw new UnsupportedException("Statement.setFetchSize", false); }
    public int getFetchSize() throws SQLException { throw new UnsupportedException("Statement.getFetchSize", false); }
    public void addBatch(String sql) throws SQLException { throw new UnsupportedException("Statement.addBatch", false); }
    public void clearBatch() throws SQLException { throw new UnsupportedException("Statement.clearBatch", false); }
    public int[] executeBatch() throws SQLException { throw new UnsupportedException("Statement.executeBatch", false); }
    public boolean getMoreResults(int current) throws SQLException { throw new UnsupportedException("Statement.getMoreResults", false); }
    public java.sql.ResultSet getGeneratedKeys() throws SQLException { throw new UnsupportedException("Statement.getGeneratedKeys", false); }
    public int executeUpdate(String sql, int keys) throws SQLException { throw new UnsupportedException("Statement.executeUpdate", false); }
    public int executeUpdate(String sql, int[] cols) throws SQLException { throw new UnsupportedException("Statement.executeUpdate", false); }
    public int executeUpdate(String sql, String[] cols) throws SQLException { throw new UnsupportedException("Statement.executeUpdate", false); }
    public boolean execute(String sql, int keys) throws SQLException { throw new UnsupportedException("Statement.execute", false); }
    public boolean execute(String sql, int[] cols) throws SQLException { throw new UnsupportedException("Statement.execute", false); }
    public boolean execute(String sql, String[] cols) throws SQLException { throw new UnsupportedException("Statement.execute", false); }
    public int getResultSetHoldability() throws SQLException { throw new UnsupportedException("Statement.getResultSetHoldability", false); }
    public void setPoolable(boolean p) throws SQLException { throw new UnsupportedException("Statement.setPoolable", false); }
    public boolean isPoolable() throws SQLException { throw new UnsupportedException("Statement.isPoolable", false); }
    public void closeOnCompletion() throws SQLException { throw new UnsupportedException("Statement.closeOnCompletion", false); }
    public boolean isCloseOnCompletion() throws SQLException { throw new UnsupportedException("Statement.isCloseOnCompletion", false); }

    public <T> T unwrap(Class<T> c) throws SQLException { return cast(this, c); }
    public boolean isWrapperFor(Class<?> c) throws SQLException { return c.isInstance(this); }
}

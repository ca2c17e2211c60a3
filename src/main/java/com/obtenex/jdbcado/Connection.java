/*
 * Adapts an ADO connection object to java.sql.Connection: the constructor stores the URL, connect
 * string and open mode, then doOpen creates and opens the ADO connection that most methods call
 * through mConAdo. Statements created here receive this connection, and prepared or callable SQL
 * first goes through nativeSQL, which rewrites the text with OdbcTokenizer only when mBJdbcEsc is
 * set. Transactions start lazily: with auto-commit off, onExecute begins an ADO transaction once
 * and marks it pending, and commit or rollback ends it. Warnings are copied out of the ADO error
 * collection, and many optional JDBC features throw UnsupportedException.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Errors;
import com.obtenex.ado.Recordset;
import com.obtenex.jdbcado.enum_.TransactionLevel;

import java.sql.SQLException;
import java.sql.SQLWarning;

class Connection implements java.sql.Connection, IConnection
{
    /**
     * The fields are assigned before doOpen because doOpen reads mConnectString and mAdoOpenMode;
     * if opening fails, the exception leaves the constructor and no Connection is returned.
     */
    Connection(String url, String connStr, int adoOpenMode) throws SQLException
    {
        mConnectString = connStr;
        mURL = url;
        mAdoOpenMode = adoOpenMode;
        doOpen();
    }

    /**
     * A failure to set the mode fails the open.
     */
    protected void doOpen() throws SQLException
    {
        mConAdo = new com.obtenex.ado.Connection();
        // 0 keeps the provider's default mode
        if (mAdoOpenMode != 0)
            mConAdo.setMode(mAdoOpenMode);
        // The mode is set before open because ADO accepts Mode only while the connection is
        // closed; each call builds a new ADO object and stores it in mConAdo.
        mConAdo.open(mConnectString);
    }

    // ------------------------------------------------------------------------
    // Package Interface
    // ------------------------------------------------------------------------
    com.obtenex.ado.Connection mConAdo;


    /**
     * Set the boolean flag ado types date as java type timestamp. The default
     * java type is date.
     *
     * @param on true - date as timestamp; false - date as date
     */
    void setDateAsTimestamp(boolean on)
    {
        dateAsTimestamp = on;
    }

    /**
     * Set the boolean flag for releasing the ADO connection object on JDBC
     * connection close.
     *
     * @param on true - call Connection.Release on Connection close();
     *           false(default) - not calling Connection.Release on Connection close()
     */
    void setReleaseOnClose(boolean on)
    {
        releaseOnClose = on;
    }

    /**
     * Set flag for unicode.
     */
    void setUnicode(boolean on)
    {
        unicode = on;
    }

    /**
     * Read by getMetaData, which passes the current value to each new DatabaseMetaData it creates.
     */
    boolean dateAsTimestamp = false;
    /**
     * Read by close, and also handed to every ResultSet built by createResultSet, so result sets
     * follow the same release setting as the connection.
     */
    boolean releaseOnClose = false;
    boolean unicode = false;

    final String mConnectString;
    final String mURL;

    /* --- cache transaction parameters ---------------------------------------- */
    private boolean mBAutoCommit = true;
    private int mAdoOpenMode;
    /**
     * True only between the beginTrans in onExecute and the commitTrans or rollbackTrans that
     * clears it. It stops onExecute from starting a second transaction, and it stops commit or
     * rollback from ending one that was never begun.
     */
    boolean mBTxnPending = false;


    /**
     * In auto-commit mode nothing happens. Example: after setAutoCommit(false), the first call
     * runs beginTrans and sets the pending flag; a second call sees the flag and does nothing
     * until commit or rollback clears it.
     */
    synchronized void onExecute() throws SQLException
    {
        if (! mBAutoCommit && ! mBTxnPending)
        {
            mConAdo.beginTrans();
            mBTxnPending = true;
        }
    }



    // ------------------------------------------------------------------------
    // java.sql.Connection INTERFACE
    // ------------------------------------------------------------------------

    /** flag the driver if the SQL statement is translated to ODBC syntax */
    boolean mBJdbcEsc = false;

    /**
     * Plain statements get no escape translation here, unlike prepareStatement and prepareCall,
     * which pass their SQL through nativeSQL first.
     */
    public java.sql.Statement createStatement() throws SQLException
    {
        return new Statement(this);
    }

    @Override
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
    {
        return new Statement(this, resultSetType, resultSetConcurrency);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return new PreparedStatement(nativeSQL(sql), this);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
    {
        return new PreparedStatement(nativeSQL(sql), this, resultSetType, resultSetConcurrency);
    }

    @Override
    public java.sql.CallableStatement prepareCall(String sql) throws SQLException
    {
        return new CallableStatement(nativeSQL(sql), this);
    }

    @Override
    public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
    {
        return new CallableStatement(nativeSQL(sql), this, resultSetType, resultSetConcurrency);
    }

    /**
     * When mBJdbcEsc is false the text comes back unchanged. Otherwise OdbcTokenizer parses it
     * using the single-quote date/time delimiter and the first character of the metadata's
     * identifier quote string.
     */
    public String nativeSQL(String sql) throws SQLException
    {
        return mBJdbcEsc? (OdbcTokenizer.parse(sql, getDateTimeQuote(), getIdentifierQuote())) : sql;
    }

    /**
     * Same translation, but the caller's flag decides instead of mBJdbcEsc.
     */
    public String nativeSQL(String sql, boolean parse) throws SQLException
    {
        return parse? (OdbcTokenizer.parse(sql, getDateTimeQuote(), getIdentifierQuote())) : sql;
    }

    /**
     * A real change commits first. Going from false to true, commit ends any pending transaction.
     * Going from true to false, commit still runs while mBAutoCommit is true, so it only checks
     * that the connection is open. Passing the current value changes nothing.
     */
    public synchronized void setAutoCommit(boolean autoCommit) throws SQLException
    {
        if (autoCommit != mBAutoCommit)
            commit();
        mBAutoCommit = autoCommit;
    }

    public boolean getAutoCommit()  throws SQLException
    {
        return mBAutoCommit;
    }

    /**
     * Throws on a closed connection even in auto-commit mode. Otherwise it commits only when a
     * manual transaction is pending, so calling it with nothing pending is a no-op.
     */
    public synchronized void commit() throws SQLException
    {

        if (isClosed())
        {
            throw new JdbcAdoException("commit on closed Connection not allowed");
        }

        if (! mBAutoCommit && mBTxnPending)
        {
            mConAdo.commitTrans();
            mBTxnPending = false;
        }
    }

    /**
     * Mirrors commit: rejects a closed connection, and undoes work only while a manual transaction
     * is pending.
     */
    public synchronized void rollback() throws SQLException
    {
        if (isClosed())
        {
            throw new JdbcAdoException("rollback on closed Connection not allowed");
        }

        if ((! mBAutoCommit) && mBTxnPending)
        {
            mConAdo.rollbackTrans();
            mBTxnPending = false;
        }
    }

    public int getTransactionIsolation() throws SQLException
    {
        // The ADO isolation level is turned into a JDBC constant by TransactionLevel.
        return TransactionLevel.mapFromAdo(mConAdo.getIsolationLevel());
    }

    public void setTransactionIsolation(int level) throws SQLException
    {
        // Any pending manual transaction is committed before the level changes. On a closed
        // connection, commit throws and the level is left untouched.
        commit();
        mConAdo.setIsolationLevel(TransactionLevel.mapToAdo(level));
    }

    public synchronized void clearWarnings() throws SQLException
    {
        // Each Errors collection fetched here is released after use, both here and in getWarnings.
        Errors ados = mConAdo.getErrors();
        ados.clear();
        ados.release();
    }

    /**
     * Returns null when ADO reports no errors. setNextWarning adds to the end of the chain, so the
     * warnings keep the order of the ADO collection.
     */
    public synchronized SQLWarning getWarnings() throws SQLException
    {
        SQLWarning sqlWarn = null;
        Errors ados = mConAdo.getErrors();
        int count = ados.getCount();
        for (int i = 0; i < count; i++)
        {
            com.obtenex.ado.Error ado = ados.getItem(i);
            SQLWarning w = new SQLWarning(ado.getDescription(), ado.getSQLState(), ado.getNativeError());
            if (sqlWarn != null)
                sqlWarn.setNextWarning(w);
            else
                sqlWarn = w;
            // Each Error item is released as soon as its description, SQL state and native code
            // have been copied.
            ado.release();
        }

        ados.release();
        return sqlWarn;
    }

    public boolean isReadOnly() throws SQLException
    {
        // 1 = ADO read-only mode
        return mConAdo.getMode() == 1;
    }

    public void setReadOnly(boolean readOnly) throws SQLException
    {
        // Comparing against the current mode first avoids calling setMode when nothing would
        // change.
        if (isReadOnly() != readOnly)
        {
            // 1 = ADO read-only mode, 3 = ADO read/write mode
            mConAdo.setMode(readOnly ? 1 : 3);
        }
    }

    public java.sql.DatabaseMetaData getMetaData() throws SQLException
    {
        // A new metadata object is built on every call. getIdentifierQuote also goes through here.
        return new DatabaseMetaData(this, dateAsTimestamp);
    }

    public synchronized void setCatalog(String catalog) throws SQLException
    {
        mConAdo.setDefaultDatabase(catalog);
    }

    public synchronized String getCatalog() throws SQLException
    {
        return mConAdo.getDefaultDatabase();
    }

    /**
     * This method and the ones that follow down to getNetworkTimeout throw UnsupportedException,
     * except setClientInfo.
     */
    public java.util.Map getTypeMap() throws SQLException
    {
        throw new UnsupportedException("Connection.getTypeMap", false);
    }

    public void setTypeMap(java.util.Map map) throws SQLException
    {
        throw new UnsupportedException("Connection.setTypeMap", false);
    }

    public void setHoldability(int holdability) throws SQLException
    {
        throw new UnsupportedException("Connection.setHoldability", false);
    }

    public int getHoldability() throws SQLException
    {
        throw new UnsupportedException("Connection.getHoldability", false);
    }

    public java.sql.Savepoint setSavepoint() throws SQLException
    {
        throw new UnsupportedException("Connection.setSavepoint", false);
    }

    public java.sql.Savepoint setSavepoint(String name) throws SQLException
    {
        throw new UnsupportedException("Connection.setSavepoint", false);
    }

    public void rollback(java.sql.Savepoint savepoint) throws SQLException
    {
        throw new UnsupportedException("Connection.rollback(Savepoint savepoint)", false);
    }

    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException
    {
        throw new UnsupportedException("Connection.releaseSavepoint", false);
    }

    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
    {
        throw new UnsupportedException("Connection.createStatement(int , int ,int resultSetHoldability)", false);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
    {
        throw new UnsupportedException("Connection.prepareStatement(String,int,int,int resultSetHoldability)", false);
    }

    public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
    {
        throw new UnsupportedException("Connection.prepareCall(String,int,int,int resultSetHoldability)", false);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
    {
        throw new UnsupportedException("Connection.prepareStatement(String sql, int autoGeneratedKeys)", false);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
    {
        throw new UnsupportedException("Connection.prepareStatement(String sql, int columnIndexes[])", false);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
    {
        throw new UnsupportedException("Connection.prepareStatement(String sql, String columnNames[])", false);
    }

    public void close() throws SQLException
    {
        // The ADO object is released only when releaseOnClose is set; otherwise it is only closed.
        mConAdo.close();
        if (releaseOnClose)
            mConAdo.release();
    }

    public boolean isClosed() throws SQLException
    {
        return mConAdo.isClosed();
    }

    public boolean isValid(int timeout) throws SQLException
    {
        // The timeout is ignored; validity here means only that the ADO connection is not closed.
        return !isClosed();
    }

    public java.sql.Clob createClob() throws SQLException
    {
        throw new UnsupportedException("Connection.createClob", false);
    }

    public java.sql.Blob createBlob() throws SQLException
    {
        throw new UnsupportedException("Connection.createBlob", false);
    }

    public java.sql.NClob createNClob() throws SQLException
    {
        throw new UnsupportedException("Connection.createNClob", false);
    }

    public java.sql.SQLXML createSQLXML() throws SQLException
    {
        throw new UnsupportedException("Connection.createSQLXML", false);
    }

    public String getClientInfo(String name) throws SQLException
    {
        throw new UnsupportedException("Connection.getClientInfo", false);
    }

    public java.util.Properties getClientInfo() throws SQLException
    {
        throw new UnsupportedException("Connection.getClientInfo", false);
    }

    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException
    {
        // SQLClientInfoException is used because the interface declares only that checked type for
        // setClientInfo.
        throw new java.sql.SQLClientInfoException("Connection.setClientInfo is not supported", null);
    }

    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException
    {
        throw new java.sql.SQLClientInfoException("Connection.setClientInfo is not supported", null);
    }

    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException
    {
        throw new UnsupportedException("Connection.createArrayOf", false);
    }

    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException
    {
        throw new UnsupportedException("Connection.createStruct", false);
    }

    public void setSchema(String schema) throws SQLException
    {
        throw new UnsupportedException("Connection.setSchema", false);
    }

    public String getSchema() throws SQLException
    {
        throw new UnsupportedException("Connection.getSchema", false);
    }

    public void abort(java.util.concurrent.Executor executor) throws SQLException
    {
        throw new UnsupportedException("Connection.abort", false);
    }

    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException
    {
        throw new UnsupportedException("Connection.setNetworkTimeout", false);
    }

    public int getNetworkTimeout() throws SQLException
    {
        throw new UnsupportedException("Connection.getNetworkTimeout", false);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        // Delegates to Statement.cast with this connection as the object to cast.
        return Statement.cast(this, iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        // True only when this object is an instance of iface.
        return iface.isInstance(this);
    }

    // ------------------------------------------------------------------------
    // JDBCADO INTERFACE
    // ------------------------------------------------------------------------

    public char getIdentifierQuote() throws SQLException
    {
        // Uses the first character of the metadata's quote string; an empty string would throw
        // StringIndexOutOfBoundsException.
        return getMetaData().getIdentifierQuoteString().charAt(0);
    }

    public char getDateTimeQuote() throws SQLException
    {
        // Always a single quote, whatever the database.
        return '\'';
    }


    // -------------------------------------------------------------------------
    // PACKAGE INTERFACE
    // -------------------------------------------------------------------------

    ResultSet createResultSet(Recordset as, Statement aStmt) throws SQLException
    {
        // A null recordset gives a null result. Otherwise the releaseOnClose setting is passed on
        // to the new ResultSet.
        return (as == null)? null : new ResultSet(as, aStmt, releaseOnClose);
    }
}

/*
 * SQL Server connection variant: identifiers are quoted with double quotes and date/time literals
 * with single quotes, metadata comes from MSSqlMetaData, and recordsets are wrapped in
 * MSSqlResultSet.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Recordset;

import java.sql.SQLException;

class MSSqlConnection extends Connection {

    //------------------------------ INITIALIZATION --------------------------------------
    /*
     * Creates a new instance of MSSqlConnection
     */
    MSSqlConnection (String url, String connectionString, int adoOpenMode) throws SQLException
    {
        super(url, connectionString,adoOpenMode);
    }

    @Override
    public char getIdentifierQuote () throws SQLException
    {
        return '"';
    }

    @Override
    public char getDateTimeQuote () throws SQLException
    {
        return '\'';
    }

    static boolean is (String providerName)
    {
        // Matches the provider name anywhere and case-sensitively; a null name throws
        // NullPointerException.
        return providerName.indexOf("SQLOLEDB") >= 0;
    }

    @Override
    public java.sql.DatabaseMetaData getMetaData() throws SQLException
    {
        // A new metadata object is built on each call, carrying this connection's dateAsTimestamp
        // setting.
        return new MSSqlMetaData(this,dateAsTimestamp);
    }

    // Wraps recordsets in the SQL Server specific result set

    @Override
    ResultSet createResultSet(Recordset rs,Statement stmt) throws SQLException {
        return rs == null ? null : new MSSqlResultSet(rs,stmt,releaseOnClose);
    }
}

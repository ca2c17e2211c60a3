/*
 * Connection subclass that Driver uses when is accepts the provider name. It changes only the
 * metadata and result-set types, returning MSJetMetaData and MSJetResultSet objects built from
 * this connection's dateAsTimestamp and releaseOnClose.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Recordset;

import java.sql.SQLException;

class MSJetConnection extends Connection {

    //------------------------------ INITIALIZATION --------------------------------------
    /*
     * Creates a new instance of MSJetConnection
     */
    MSJetConnection (String url, String connectionString, int adoOpenMode) throws SQLException
    {
        super(url, connectionString, adoOpenMode);
    }

    /**
     * Matches any provider name containing Microsoft.Jet.OLEDB, case-sensitively.
     */
    static boolean is (String providerName)
    {
        return providerName.indexOf("Microsoft.Jet.OLEDB") >= 0;
    }

    @Override
    public java.sql.DatabaseMetaData getMetaData() throws SQLException
    {
        // A new metadata object on every call.
        return new MSJetMetaData(this,dateAsTimestamp);
    }

    @Override
    ResultSet createResultSet(Recordset rs,Statement stmt) throws SQLException {
        // A null recordset yields null, not a wrapper.
        return rs == null ? null : new MSJetResultSet(rs,stmt,releaseOnClose);
    }
}

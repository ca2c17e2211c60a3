/*
 * Jet result set that keeps all base behaviour but creates its MSJetResultSetMetaData lazily, once
 * per instance; the synchronized getter makes concurrent callers share that single object.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Recordset;

import java.sql.SQLException;

class MSJetResultSet extends ResultSet {

    //--------------------------- INITIALISATION --------------------------------------

    /*
     * Creates a new instance of MSJetResultSet
     */
    MSJetResultSet(Recordset rs, Statement st, boolean releaseOnClose) throws SQLException {
        super(rs, st, releaseOnClose);
    }

    @Override
    public synchronized java.sql.ResultSetMetaData getMetaData() throws SQLException {
        if (mMetaData == null)
            mMetaData = new MSJetResultSetMetaData(this);
        return mMetaData;
    }
}

// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.SQLException;

public class Error {
    private final String d, s;
    private final int n;

    Error(SQLException e) {
        d = e.getMessage();
        s = e.getSQLState();
        n = e.getErrorCode();
    }

    public String getDescription() throws SQLException { return d; }

    public String getSQLState() throws SQLException { return s; }

    public int getNativeError() throws SQLException { return n; }

    public void release() throws SQLException { }
}

// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.SQLException;

public class Property {
    private final String v;

    Property(String v) { this.v = v; }

    public String getString() throws SQLException { return v; }
}

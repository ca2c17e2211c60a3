// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Errors {
    final List<Error> l = new ArrayList<>();

    Errors() { }

    public int getCount() throws SQLException { return l.size(); }

    public Error getItem(int i) throws SQLException { return l.get(i); }

    public void clear() throws SQLException { l.clear(); }

    public void release() throws SQLException { }

    /** Adds one Error per exception (or warning) in the chain. */
    void add(SQLException e) {
        for (; e != null; e = e.getNextException())
            l.add(new Error(e));
    }
}

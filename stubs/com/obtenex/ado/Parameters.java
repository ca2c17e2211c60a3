// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import com.obtenex.adojni.ComException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Parameters {
    final List<Parameter> l = new ArrayList<>();

    Parameters() { }

    public Parameter getItem(int i) throws SQLException {
        if (i < 0 || i >= l.size())
            throw new ComException("Item cannot be found: " + i, 0);
        return l.get(i);
    }

    public int getCount() throws SQLException { return l.size(); }

    public void append(Parameter p) throws SQLException { l.add(p); }

    public void release() throws SQLException { }
}

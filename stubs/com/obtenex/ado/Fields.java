// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Fields {
    final List<Field> l = new ArrayList<>();

    Fields() { }

    public void append(String name, int type, int size, int attrs) throws SQLException { l.add(new Field(name, type, size, 0, attrs, null)); }

    public int getCount() throws SQLException { return l.size(); }

    public Field getItem(int i) throws SQLException { return l.get(i); }
}

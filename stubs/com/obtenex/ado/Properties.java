// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import com.obtenex.adojni.ComException;

import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

public class Properties {
    final Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Properties() { }

    public Property getItem(String name) throws SQLException {
        if (!m.containsKey(name))
            throw new ComException("Item cannot be found: " + name, 0);
        return new Property(m.get(name));
    }
}

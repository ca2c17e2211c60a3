// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.adojni;

public class ComException extends java.sql.SQLException {
    public int Type;

    public ComException(String message, int type) {
        super(message);
        Type = type;
    }
}

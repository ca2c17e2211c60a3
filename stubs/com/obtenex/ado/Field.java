// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.SQLException;

public class Field {
    final String n, b;
    final int t, s, sc, a;

    /** b: the base column written back to, null when there is none. */
    Field(String n, int t, int s, int sc, int a, String b) {
        this.n = n;
        this.t = t;
        this.s = s;
        this.sc = sc;
        this.a = a;
        this.b = b;
    }

    public String getName() throws SQLException { return n; }

    public int getType() throws SQLException { return t; }

    public int getDefinedSize() throws SQLException { return s; }

    /**
     * Gives the same number as DefinedSize here, whereas ADO gives digits for Precision and a byte
     * size for DefinedSize.
     */
    public int getPrecision() throws SQLException { return s; }

    public int getNumericScale() throws SQLException { return sc; }

    public int getAttributes() throws SQLException { return a; }

    /** The ADO type of a java.sql.Types number. */
    static int ado(int j) {
        return switch (j) {
            case -7, 16 -> 11; case -6 -> 16; case 5 -> 2; case 4 -> 3; case -5 -> 20; case 7 -> 4;
            case 6, 8 -> 5; case 3 -> 14; case 2 -> 131; case 1 -> 129; case 12 -> 200;
            case -1, 2005 -> 201; case -2 -> 128; case -3 -> 204; case -4, 2004 -> 205; case 91 -> 7;
            case 92 -> 134; case 93 -> 135; default -> 12;
        };
    }
}

// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import com.obtenex.adojni.ComException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A client cursor: all rows in memory; pos is the current row, rows.size() past the end. */
public class Recordset {
    private final Fields f = new Fields();
    List<Object[]> rows = new ArrayList<>();
    private Object[] e;
    private boolean add;
    private int pos, state, ct, lock = 1, max;
    /** The connection changes are written back to; null keeps them in memory. */
    Connection con;
    private String tab;

    /**
     * The location is ignored and rows are always held in memory, whereas ADO honours it and
     * defaults to a server-side cursor.
     */
    public void setCursorLocation(int l) throws SQLException { }

    public void setCursorType(int t) throws SQLException { ct = t; }

    public int getCursorType() throws SQLException { return ct; }

    public void setLockType(int l) throws SQLException { lock = l; }

    public int getLockType() throws SQLException { return lock; }

    public void setMaxRecords(int m) throws SQLException { max = m; }

    public int getState() throws SQLException { return state; }

    public Fields getFields() throws SQLException { return f; }

    public int getRecordCount() throws SQLException { return rows.size(); }

    public void open() throws SQLException {
        rows = new ArrayList<>();
        pos = 0;
        state = 1;
    }

    public void open(Command c) throws SQLException {
        ResultSet r = c.run();
        if (r == null)
            return;
        try (Statement s = r.getStatement()) {
            ResultSetMetaData m = r.getMetaData();
            int n = m.getColumnCount();
            f.l.clear();
            tab = null;
            for (int j = 1; j <= n; j++) {
                String t = q(m.getSchemaName(j)) + "." + q(m.getTableName(j)), b = null;
                if (tab == null && !m.getTableName(j).isEmpty())
                    tab = t;
                if (t.equals(tab))
                    b = m.getColumnName(j);
                int a = Field.ado(m.getColumnType(j));
                f.l.add(new Field(m.getColumnLabel(j), a, m.getPrecision(j), m.getScale(j), (a < 200 || a > 205 ? 0x10 : 0)
                        | (m.isNullable(j) > 0 ? 0x60 : 0) | (a == 201 || a == 205 ? 0x80 : 0) | (b != null && lock != 1 ? 4 : 0), b));
            }
            open();
            while ((max == 0 || rows.size() < max) && r.next()) {
                Object[] o = new Object[n];
                for (int j = 0; j < n; j++) {
                    int a = f.l.get(j).t;
                    o[j] = a == 201 ? r.getString(j + 1) : a == 205 ? r.getBytes(j + 1) : r.getObject(j + 1);
                }
                rows.add(o);
            }
        } catch (SQLException x) {
            throw c.con.fail(x);
        }
        con = c.con;
    }

    public int getAbsolutePosition() throws SQLException { return pos < rows.size() ? pos + 1 : -3; }

    public void setAbsolutePosition(int p) throws SQLException {
        if (p < 1 || p > rows.size())
            throw new ComException("Position out of range: " + p, 0);
        // A pending edit is dropped here, whereas ADO saves it with an implicit Update when the
        // current record changes.
        cancelUpdate();
        pos = p - 1;
    }

    public void moveFirst() throws SQLException {
        // A pending edit is dropped rather than saved as ADO would.
        cancelUpdate();
        pos = 0;
    }

    public Object getValue(int i) throws SQLException { return (e != null ? e : row())[i]; }

    public void setValue(int i, Object v) throws SQLException {
        if (e == null)
            e = row().clone();
        e[i] = v;
    }

    public void setValueString(int i, String s) throws SQLException { setValue(i, s); }

    public void addNew() throws SQLException {
        e = new Object[f.l.size()];
        add = true;
    }

    public void update() throws SQLException {
        if (e == null)
            return;
        // Changes reach the engine at once for every lock type but 1, including 4, which ADO holds
        // back until UpdateBatch.
        if (con != null)
            write(add ? null : row(), e);
        if (add) {
            rows.add(e);
            pos = rows.size() - 1;
        } else {
            rows.set(pos, e);
        }
        cancelUpdate();
    }

    public void cancelUpdate() throws SQLException {
        e = null;
        add = false;
    }

    public void delete() throws SQLException {
        Object[] r = row();
        if (con != null)
            write(r, null);
        // The row leaves the list at once, so pos names the next row, whereas in ADO a deleted
        // record stays current until a move.
        rows.remove(pos);
        cancelUpdate();
    }

    public void close() throws SQLException {
        // An edit in progress is dropped silently and the rows stay readable, whereas ADO raises
        // an error when Close is called mid-edit.
        cancelUpdate();
        state = 0;
    }

    public void release() throws SQLException { }

    private Object[] row() throws SQLException {
        if (pos >= rows.size())
            throw new ComException("No current record", 0);
        return rows.get(pos);
    }

    private static String q(String s) { return '"' + s.replace("\"", "\"\"") + '"'; }

    /** Writes a change to the engine: o the row as read (null: insert), n as edited (null: delete). */
    private void write(Object[] o, Object[] n) throws SQLException {
        if (lock == 1)
            throw new ComException("The recordset is read-only", 0);
        List<Object> a = new ArrayList<>(), w = new ArrayList<>();
        StringBuilder s = new StringBuilder(), v = new StringBuilder(), k = new StringBuilder(" WHERE TRUE");
        for (int j = 0; j < f.l.size(); j++) {
            Field x = f.l.get(j);
            if (x.b == null)
                continue;
            String c = q(x.b), p = s.length() > 0 ? ", " : "";
            if (n != null && !Objects.deepEquals(o == null ? null : o[j], n[j])) {
                s.append(p).append(c).append(o == null ? "" : " = ?");
                v.append(p).append('?');
                a.add(n[j]);
            }
            // long values cannot be compared
            if (o != null && (x.a & 0x80) == 0) {
                k.append(" AND ").append(c).append(o[j] == null ? " IS NULL" : " = ?");
                if (o[j] != null)
                    w.add(o[j]);
            }
        }
        if (o != null && n != null && a.isEmpty())
            return;
        a.addAll(w);
        int u;
        try (PreparedStatement st = con.c.prepareStatement(o == null ? "INSERT INTO " + tab + " (" + s + ") VALUES (" + v + ")"
                : (n == null ? "DELETE FROM " + tab : "UPDATE " + tab + " SET " + s) + k)) {
            for (int i = 0; i < a.size(); i++)
                st.setObject(i + 1, a.get(i));
            u = st.executeUpdate();
        } catch (SQLException x) {
            throw con.fail(x);
        }
        if (u == 0)
            throw new ComException("The row to write back was not found", 0);
    }
}

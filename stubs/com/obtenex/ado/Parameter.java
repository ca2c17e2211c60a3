// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import com.obtenex.adojni.ComException;
import com.obtenex.adojni.Date;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;

public class Parameter {
    int t, d = 1, s;
    Object v;

    Parameter() { }

    public void setType(int x) throws SQLException { t = x; }

    public int getType() throws SQLException { return t; }

    /**
     * The size is ignored here, whereas ADO uses it as the maximum length of variable-length
     * values.
     */
    public void setSize(int s) throws SQLException { }

    public int getDirection() throws SQLException { return d; }

    public void setDirection(int x) throws SQLException { d = x; }

    public void setNumericScale(byte x) throws SQLException { s = x; }

    public void setValue(Object o) throws SQLException { v = o; }

    public Object getValue() throws SQLException { return v; }

    public void setNull() throws SQLException { v = null; }

    public void release() throws SQLException { }

    public void setBoolean(boolean x) throws SQLException { v = x; }

    public boolean getBoolean() throws SQLException { return nn() instanceof Boolean ? (Boolean) v : n().intValue() != 0; }

    public void setByte(byte x) throws SQLException { v = x; }

    public byte getByte() throws SQLException { return n().byteValue(); }

    public void setShort(short x) throws SQLException { v = x; }

    public short getShort() throws SQLException { return n().shortValue(); }

    public void setInt(int x) throws SQLException { v = x; }

    public int getInt() throws SQLException { return n().intValue(); }

    public void setLong(long x) throws SQLException { v = x; }

    public long getLong() throws SQLException { return n().longValue(); }

    public void setFloat(float x) throws SQLException { v = x; }

    public float getFloat() throws SQLException { return n().floatValue(); }

    public void setDouble(double x) throws SQLException { v = x; }

    public double getDouble() throws SQLException { return n().doubleValue(); }

    public void setBigDecimal(BigDecimal x) throws SQLException { v = x; }

    public BigDecimal getBigDecimal() throws SQLException { return v == null || v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString()); }

    public void setString(String x) throws SQLException { v = x; }

    public String getString() throws SQLException { return v == null ? null : v.toString(); }

    public void setBytes(byte[] x) throws SQLException { v = x; }

    public byte[] getBytes() throws SQLException { return (byte[]) v; }

    /** Binds an OLE date as the engine type that the ADO type names (adDBTimeStamp otherwise). */
    public void setDate(double x) throws SQLException {
        Date o = new Date(x);
        v = t == 7 || t == 133 ? o.getSqlDate() : t == 134 ? o.getSqlTime() : o.getSqlTimestamp();
    }

    public double getDate() throws SQLException { return nn() instanceof java.util.Date ? new Date((java.util.Date) v).getValue() : n().doubleValue(); }

    /** The value as ADO binds it: a number given to an integer type loses its fraction. */
    Object in() { return v instanceof Number && (t == 2 || t == 3 || t == 16 || t == 20) ? new BigDecimal(v.toString()).setScale(0, RoundingMode.HALF_EVEN) : v; }

    /** Takes an out value as ADO does: adDecimal and adNumeric get the numeric scale. */
    void out(Object o) { v = o instanceof BigDecimal && (t == 14 || t == 131) ? ((BigDecimal) o).setScale(s, RoundingMode.HALF_UP) : o; }

    private Object nn() throws SQLException {
        if (v == null)
            throw new ComException("Value is null", 3);
        return v;
    }

    private Number n() throws SQLException { return nn() instanceof Number ? (Number) v : new BigDecimal(v.toString()); }
}

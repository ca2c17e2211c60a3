/*
 * Adapts an ADO recordset to the JDBC result-set contract. Every navigation method funnels into
 * go, which clamps a 1-based JDBC position into mPos and moves the recordset with
 * setAbsolutePosition. Getters read through at and val, which demand a current row or the insert
 * row and record nulls for wasNull, then convert the raw value. Updaters write to the recordset's
 * edit buffer until updateRow or insertRow commits it. mIns and mSaved track the insert row and
 * where to return from it, and any navigation leaves the insert row first, discarding unsaved
 * input. After close, count fails, so navigation and reads fail too.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Fields;
import com.obtenex.ado.Recordset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

/**
 * Result set over an ADO recordset. JDBC starts before the first row, ADO on it, so the JDBC
 * position is kept here (0 before first, count + 1 after last).
 */
class ResultSet implements IResultSet {

    /**
     * Read directly by ResultSetMetaData for its fields; the JDBC row position is kept in mPos,
     * not derived from the recordset.
     */
    final Recordset mRs;
    /**
     * May be null; getStatement then returns null and dateAsTimestamp reports false.
     */
    final Statement mStmt;
    /**
     * When true, close releases the recordset after closing it; otherwise close only closes it.
     */
    private final boolean mRelease;
    /**
     * Created lazily by getMetaData and reused for the life of this result set.
     */
    java.sql.ResultSetMetaData mMetaData;
    /**
     * mPos is assigned only in go, which clamps it; mSaved may hold Integer.MAX_VALUE, which go
     * later clamps to after last.
     */
    private int mPos, mSaved; // mSaved: where moveToCurrentRow returns
    /**
     * mWasNull is overwritten by every read through val; mClosed never returns to false once close
     * sets it.
     */
    private boolean mIns, mWasNull, mClosed;

    /**
     * Does not move the recordset; mPos starts at 0, before the first row, whatever row ADO stands
     * on.
     */
    ResultSet(Recordset rs, Statement stmt, boolean releaseOnClose) {
        mRs = rs;
        mStmt = stmt;
        mRelease = releaseOnClose;
    }

    /**
     * Decides whether adDate columns surface as Timestamp or Date, both in getObject and in the
     * metadata's column type.
     */
    boolean dateAsTimestamp() { return mStmt != null && mStmt.mCon.dateAsTimestamp; }

    /**
     * Every navigation call and getRow goes through here, so a closed result set fails them with
     * JdbcAdoException instead of asking the closed recordset.
     */
    private int count() throws SQLException {
        if (mClosed)
            throw new JdbcAdoException("ResultSet is closed");
        return mRs.getRecordCount();
    }

    // to JDBC position p, clamped to 0 .. count + 1; true on a row
    private boolean go(int p) throws SQLException {
        // Leaving the insert row first discards unsaved insert input and restores the saved
        // position; moveToCurrentRow clears mIns before calling back into go, so this does not
        // recurse.
        moveToCurrentRow();
        int n = count();
        // Example with 5 rows: p = 7 gives 6 (after last), p = -2 gives 0 (before first), p = 3
        // stays 3.
        mPos = p < 0 ? 0 : p > n ? n + 1 : p;
        // Off-row positions never touch the recordset, so ADO stays on whatever row it was last
        // moved to.
        if (mPos < 1 || mPos > n)
            return false;
        // JDBC and ADO absolute positions are both 1-based here, so mPos passes through unchanged.
        mRs.setAbsolutePosition(mPos);
        return true;
    }

    // the recordset, checked to stand on a row (or the insert row) with a column i
    private Recordset at(int i) throws SQLException {
        // && binds tighter than ||, so the insert row is accepted even when mPos is off the rows;
        // column i must lie in 1 .. field count. getRow calls count, so a closed set fails here as
        // well.
        if (getRow() == 0 && !mIns || i < 1 || i > mRs.getFields().getCount())
            throw new JdbcAdoException("No current row or no column " + i);
        return mRs;
    }

    private Object val(int i) throws SQLException {
        // Converts to ADO's 0-based field index: column 1 is field 0.
        Object v = at(i).getValue(i - 1);
        // Every typed getter passes through here, so wasNull reports on the most recent column
        // read.
        mWasNull = v == null;
        return v;
    }

    private Number num(int i) throws SQLException {
        Object v = val(i);
        try {
            // Booleans become 1 or 0 and other values are parsed from their trimmed string form,
            // so " 42 " gives 42; a SQL NULL yields 0 with mWasNull set, which callers use to tell
            // NULL from zero.
            return v instanceof Number ? (Number) v : v instanceof Boolean ? ((Boolean) v ? 1 : 0)
                : v == null ? 0 : new BigDecimal(v.toString().trim());
        } catch (NumberFormatException e) {
            // Raised when the value's string form is not a decimal number, such as "abc" or a
            // date's text.
            throw new JdbcAdoException("Not a number: " + v);
        }
    }

    /**
     * The column's value must be a java.util.Date or null; any other type raises
     * ClassCastException from the cast.
     */
    private java.util.Date date(int i) throws SQLException { return (java.util.Date) val(i); }
    /**
     * Writes go to the recordset's edit buffer for the current or insert row; nothing is committed
     * until updateRow or insertRow.
     */
    private void upd(int i, Object v) throws SQLException { at(i).setValue(i - 1, v); }

    /**
     * From after last this asks for count + 2, which go clamps back to count + 1, so next keeps
     * returning false.
     */
    public boolean next() throws SQLException { return go(mPos + 1); }
    /**
     * From before first, -1 clamps to 0 and previous returns false.
     */
    public boolean previous() throws SQLException { return go(mPos - 1); }
    public boolean first() throws SQLException { return go(1); }
    /**
     * On an empty set count is 0, so this moves to position 0 and returns false.
     */
    public boolean last() throws SQLException { return go(count()); }
    /**
     * Negative rows count back from the end: with 5 rows, -1 gives 5 and -5 gives 1, while -9
     * gives -3, which clamps to before first; absolute(0) also lands before first.
     */
    public boolean absolute(int r) throws SQLException { return go(r < 0 ? count() + 1 + r : r); }
    /**
     * Overshooting either end clamps, e.g. relative(10) from row 2 of 5 lands after last and
     * returns false.
     */
    public boolean relative(int r) throws SQLException { return go(mPos + r); }
    public void beforeFirst() throws SQLException { go(0); }
    public void afterLast() throws SQLException { go(count() + 1); }
    /**
     * Reports 0 both before first and after last, since neither is a row.
     */
    public int getRow() throws SQLException { return mPos > count() ? 0 : mPos; }
    /**
     * With no rows, neither isBeforeFirst nor isAfterLast is true, whatever mPos holds.
     */
    public boolean isBeforeFirst() throws SQLException { return mPos == 0 && count() > 0; }
    public boolean isAfterLast() throws SQLException { return count() > 0 && mPos > count(); }
    public boolean isFirst() throws SQLException { return getRow() == 1; }
    /**
     * mPos > 0 keeps an empty set, where mPos and count are both 0, from counting as on its last
     * row.
     */
    public boolean isLast() throws SQLException { return mPos > 0 && mPos == count(); }
    public boolean wasNull() throws SQLException { return mWasNull; }
    public String getString(int i) throws SQLException { return Objects.toString(val(i), null); }
    /**
     * Any nonzero value is true, e.g. 0.5 or "-1"; NULL gives false through num's 0.
     */
    public boolean getBoolean(int i) throws SQLException { return num(i).doubleValue() != 0; }
    /**
     * Narrowing follows Number's conversions, so out-of-range values wrap instead of failing, e.g.
     * 300 read as a byte gives 44.
     */
    public byte getByte(int i) throws SQLException { return num(i).byteValue(); }
    public short getShort(int i) throws SQLException { return num(i).shortValue(); }
    public int getInt(int i) throws SQLException { return num(i).intValue(); }
    public long getLong(int i) throws SQLException { return num(i).longValue(); }
    public float getFloat(int i) throws SQLException { return num(i).floatValue(); }
    public double getDouble(int i) throws SQLException { return num(i).doubleValue(); }

    public BigDecimal getBigDecimal(int i) throws SQLException {
        Number n = num(i);
        // mWasNull is checked because num turns NULL into 0. Other numbers go through toString, so
        // a Double 0.1 gives 0.1 rather than its full binary expansion, and a Boolean gives 1 or
        // 0.
        return mWasNull ? null : n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
    }

    // drops the digits past scale, as CallableStatement does
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException {
        BigDecimal b = getBigDecimal(i);
        // RoundingMode.DOWN truncates toward zero: 1.239 at scale 2 gives 1.23 and -1.239 gives
        // -1.23; a larger scale pads with zeros.
        return b == null ? null : b.setScale(scale, RoundingMode.DOWN);
    }

    public byte[] getBytes(int i) throws SQLException {
        Object v = val(i);
        // Non-binary values become the bytes of their string form in the platform default charset.
        return v == null || v instanceof byte[] ? (byte[]) v : v.toString().getBytes();
    }

    public Date getDate(int i) throws SQLException {
        java.util.Date d = date(i);
        // Only the millisecond instant carries over, so the java.sql.Date keeps any time of day
        // the value had.
        return d == null ? null : new Date(d.getTime());
    }

    public Time getTime(int i) throws SQLException {
        java.util.Date d = date(i);
        return d == null ? null : new Time(d.getTime());
    }

    public Timestamp getTimestamp(int i) throws SQLException {
        java.util.Date d = date(i);
        // A value that is already a Timestamp is returned as is, keeping its nanoseconds; other
        // dates are rebuilt from their milliseconds.
        return d == null || d instanceof Timestamp ? (Timestamp) d : new Timestamp(d.getTime());
    }

    // an adDate (7) value as SqlTypes.mapFromAdo types it
    public Object getObject(int i) throws SQLException {
        Object v = val(i);
        // Field type is looked up by the 0-based index i - 1; val has already checked the column
        // range.
        if (v instanceof java.util.Date && mRs.getFields().getItem(i - 1).getType() == 7)
            return dateAsTimestamp() ? getTimestamp(i) : getDate(i);
        return v;
    }

    public InputStream getAsciiStream(int i) throws SQLException {
        String s = getString(i);
        // Characters outside ASCII are replaced by '?' in the encoded bytes.
        return s == null ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.US_ASCII));
    }

    public InputStream getBinaryStream(int i) throws SQLException {
        // getBytes also accepts non-binary columns, so text columns stream their default-charset
        // bytes.
        byte[] b = getBytes(i);
        return b == null ? null : new ByteArrayInputStream(b);
    }

    public Reader getCharacterStream(int i) throws SQLException {
        String s = getString(i);
        // The whole value is read into memory up front; the reader never touches the recordset
        // again.
        return s == null ? null : new StringReader(s);
    }

    /**
     * Name-based accessors resolve the name with findColumn on every call, a linear scan of the
     * fields, then use the index form.
     */
    public String getString(String c) throws SQLException { return getString(findColumn(c)); }
    public boolean getBoolean(String c) throws SQLException { return getBoolean(findColumn(c)); }
    public byte getByte(String c) throws SQLException { return getByte(findColumn(c)); }
    public short getShort(String c) throws SQLException { return getShort(findColumn(c)); }
    public int getInt(String c) throws SQLException { return getInt(findColumn(c)); }
    public long getLong(String c) throws SQLException { return getLong(findColumn(c)); }
    public float getFloat(String c) throws SQLException { return getFloat(findColumn(c)); }
    public double getDouble(String c) throws SQLException { return getDouble(findColumn(c)); }
    public BigDecimal getBigDecimal(String c) throws SQLException { return getBigDecimal(findColumn(c)); }
    public BigDecimal getBigDecimal(String c, int scale) throws SQLException { return getBigDecimal(findColumn(c), scale); }
    public byte[] getBytes(String c) throws SQLException { return getBytes(findColumn(c)); }
    public Date getDate(String c) throws SQLException { return getDate(findColumn(c)); }
    public Time getTime(String c) throws SQLException { return getTime(findColumn(c)); }
    public Timestamp getTimestamp(String c) throws SQLException { return getTimestamp(findColumn(c)); }
    public Object getObject(String c) throws SQLException { return getObject(findColumn(c)); }
    public InputStream getAsciiStream(String c) throws SQLException { return getAsciiStream(findColumn(c)); }
    public InputStream getBinaryStream(String c) throws SQLException { return getBinaryStream(findColumn(c)); }
    public Reader getCharacterStream(String c) throws SQLException { return getCharacterStream(findColumn(c)); }

    public int findColumn(String c) throws SQLException {
        Fields f = mRs.getFields();
        // Matching ignores case and the first field with that name wins, so of two columns both
        // named "id" the later is reachable only by index; the result is 1-based.
        for (int i = 0; i < f.getCount(); i++)
            if (f.getItem(i).getName().equalsIgnoreCase(c))
                return i + 1;
        throw new JdbcAdoException("No column " + c);
    }

    /**
     * Index and name forms differ only in how the column is resolved; all go through upd, so each
     * needs a current row or the insert row.
     */
    public void updateNull(int i) throws SQLException { upd(i, null); }
    public void updateBoolean(int i, boolean x) throws SQLException { upd(i, x); }
    /**
     * Bytes and shorts are widened to Integer before being stored in the field.
     */
    public void updateByte(int i, byte x) throws SQLException { upd(i, (int) x); }
    public void updateShort(int i, short x) throws SQLException { upd(i, (int) x); }
    public void updateInt(int i, int x) throws SQLException { upd(i, x); }
    public void updateLong(int i, long x) throws SQLException { upd(i, x); }
    public void updateFloat(int i, float x) throws SQLException { upd(i, x); }
    public void updateDouble(int i, double x) throws SQLException { upd(i, x); }
    public void updateBigDecimal(int i, BigDecimal x) throws SQLException { upd(i, x); }
    public void updateString(int i, String x) throws SQLException { upd(i, x); }
    public void updateBytes(int i, byte[] x) throws SQLException { upd(i, x); }
    public void updateDate(int i, Date x) throws SQLException { upd(i, x); }
    public void updateTime(int i, Time x) throws SQLException { upd(i, x); }
    public void updateTimestamp(int i, Timestamp x) throws SQLException { upd(i, x); }
    public void updateObject(int i, Object x) throws SQLException { upd(i, x); }
    public void updateObject(int i, Object x, int s) throws SQLException { upd(i, x); }
    public void updateNull(String c) throws SQLException { upd(findColumn(c), null); }
    public void updateBoolean(String c, boolean x) throws SQLException { upd(findColumn(c), x); }
    public void updateByte(String c, byte x) throws SQLException { upd(findColumn(c), (int) x); }
    public void updateShort(String c, short x) throws SQLException { upd(findColumn(c), (int) x); }
    public void updateInt(String c, int x) throws SQLException { upd(findColumn(c), x); }
    public void updateLong(String c, long x) throws SQLException { upd(findColumn(c), x); }
    public void updateFloat(String c, float x) throws SQLException { upd(findColumn(c), x); }
    public void updateDouble(String c, double x) throws SQLException { upd(findColumn(c), x); }
    public void updateBigDecimal(String c, BigDecimal x) throws SQLException { upd(findColumn(c), x); }
    public void updateString(String c, String x) throws SQLException { upd(findColumn(c), x); }
    public void updateBytes(String c, byte[] x) throws SQLException { upd(findColumn(c), x); }
    public void updateDate(String c, Date x) throws SQLException { upd(findColumn(c), x); }
    public void updateTime(String c, Time x) throws SQLException { upd(findColumn(c), x); }
    public void updateTimestamp(String c, Timestamp x) throws SQLException { upd(findColumn(c), x); }
    public void updateObject(String c, Object x) throws SQLException { upd(findColumn(c), x); }
    public void updateObject(String c, Object x, int s) throws SQLException { upd(findColumn(c), x); }
    /**
     * at(1) checks only that a row or the insert row is current and that the set has a column; the
     * recordset then commits the buffered edits.
     */
    public void updateRow() throws SQLException { at(1).update(); }

    public void cancelRowUpdates() throws SQLException {
        // On the insert row this does nothing; the pending insert is discarded by moveToCurrentRow
        // instead.
        if (!mIns)
            at(1).cancelUpdate();
    }

    public void moveToInsertRow() throws SQLException {
        // A second call while already on the insert row does nothing, so the first saved position
        // is kept.
        if (!mIns) {
            // after last stays after last, however many rows are inserted
            mSaved = getRow() == 0 && mPos > 0 ? Integer.MAX_VALUE : mPos;
            mRs.addNew();
            // Set after addNew, so a failing addNew leaves the result set on its current row.
            mIns = true;
        }
    }

    // the recordset starts a fresh insert row for the next insertRow; moveToCurrentRow drops it
    public void insertRow() throws SQLException {
        if (!mIns)
            throw new JdbcAdoException("Not on the insert row");
        // If update fails, no new insert row is opened and mIns stays set, so the input can be
        // corrected and inserted again.
        mRs.update();
        mRs.addNew();
    }

    public void moveToCurrentRow() throws SQLException {
        if (mIns) {
            // Cleared before go, because go calls moveToCurrentRow and would otherwise recurse
            // here without end.
            mIns = false;
            // Discards the blank row opened by moveToInsertRow or by the last insertRow.
            mRs.cancelUpdate();
            // go clamps mSaved to the current row count, so a saved MAX_VALUE becomes after last.
            go(mSaved);
        }
    }

    // afterwards the cursor stands before the row that followed, so next() reaches it
    public void deleteRow() throws SQLException {
        if (mIns || getRow() == 0)
            throw new JdbcAdoException("No current row");
        mRs.delete();
        // Rows after the deleted one move down by one, so stepping back one lets next() land on
        // the former following row. Example: deleting row 3 of 5 leaves mPos 2 with 4 rows, and
        // next() reaches what was row 4; deleting row 1 leaves the cursor before first.
        go(mPos - 1);
    }

    /**
     * These always return false; the result set keeps no record of which rows changed.
     */
    public boolean rowUpdated() throws SQLException { return false; }
    public boolean rowInserted() throws SQLException { return false; }
    public boolean rowDeleted() throws SQLException { return false; }
    public java.sql.Statement getStatement() throws SQLException { return mStmt; }

    public int getType() throws SQLException {
        int t = mRs.getCursorType();
        // Cursor type 0 reports forward-only, 3 reports scroll-insensitive, and every other value
        // reports scroll-sensitive.
        return t == 0 ? TYPE_FORWARD_ONLY : t == 3 ? TYPE_SCROLL_INSENSITIVE : TYPE_SCROLL_SENSITIVE;
    }

    /**
     * Lock type 1 reports read-only; every other lock type reports updatable.
     */
    public int getConcurrency() throws SQLException { return mRs.getLockType() == 1 ? CONCUR_READ_ONLY : CONCUR_UPDATABLE; }
    /**
     * Fetch hints are accepted and have no effect; the getters report fixed values.
     */
    public int getFetchSize() throws SQLException { return 0; }
    public void setFetchSize(int n) throws SQLException { }
    public int getFetchDirection() throws SQLException { return FETCH_FORWARD; }
    public void setFetchDirection(int d) throws SQLException { }

    /**
     * Synchronized so concurrent first calls build a single metadata object; later calls return
     * the cached one.
     */
    public synchronized java.sql.ResultSetMetaData getMetaData() throws SQLException {
        if (mMetaData == null)
            mMetaData = new ResultSetMetaData(this);
        return mMetaData;
    }

    public void close() throws SQLException {
        // Repeated calls do nothing; the recordset is closed before any release, and released only
        // when releaseOnClose was true.
        if (!mClosed) {
            mClosed = true;
            mRs.close();
            if (mRelease)
                mRs.release();
        }
    }

    /**
     * Stays true once set; a closed result set cannot be reopened.
     */
    public boolean isClosed() throws SQLException { return mClosed; }
    /**
     * No warnings are collected, so this always returns null.
     */
    public SQLWarning getWarnings() throws SQLException { return null; }
    public void clearWarnings() throws SQLException { }
    public int getHoldability() throws SQLException { return HOLD_CURSORS_OVER_COMMIT; }
    /**
     * Delegates to Statement.cast; isWrapperFor answers true for this class and every interface it
     * implements.
     */
    public <T> T unwrap(Class<T> c) throws SQLException { return Statement.cast(this, c); }
    public boolean isWrapperFor(Class<?> c) throws SQLException { return c.isInstance(this); }
    /**
     * Every method from here on throws UnsupportedException without touching the cursor or
     * recordset, including the Calendar-based date getters and all stream and LOB updaters.
     */
    public InputStream getUnicodeStream(int i) throws SQLException { throw new UnsupportedException("ResultSet.getUnicodeStream", false); }
    public InputStream getUnicodeStream(String c) throws SQLException { throw new UnsupportedException("ResultSet.getUnicodeStream", false); }
    public String getCursorName() throws SQLException { throw new UnsupportedException("ResultSet.getCursorName", false); }
    public void refreshRow() throws SQLException { throw new UnsupportedException("ResultSet.refreshRow", false); }
    public Object getObject(int i, Map<String, Class<?>> m) throws SQLException { throw new UnsupportedException("ResultSet.getObject", false); }
    public Object getObject(String c, Map<String, Class<?>> m) throws SQLException { throw new UnsupportedException("ResultSet.getObject", false); }
    public <T> T getObject(int i, Class<T> t) throws SQLException { throw new UnsupportedException("ResultSet.getObject", false); }
    public <T> T getObject(String c, Class<T> t) throws SQLException { throw new UnsupportedException("ResultSet.getObject", false); }
    public Ref getRef(int i) throws SQLException { throw new UnsupportedException("ResultSet.getRef", false); }
    public Ref getRef(String c) throws SQLException { throw new UnsupportedException("ResultSet.getRef", false); }
    public Blob getBlob(int i) throws SQLException { throw new UnsupportedException("ResultSet.getBlob", false); }
    public Blob getBlob(String c) throws SQLException { throw new UnsupportedException("ResultSet.getBlob", false); }
    public Clob getClob(int i) throws SQLException { throw new UnsupportedException("ResultSet.getClob", false); }
    public Clob getClob(String c) throws SQLException { throw new UnsupportedException("ResultSet.getClob", false); }
    public Array getArray(int i) throws SQLException { throw new UnsupportedException("ResultSet.getArray", false); }
    public Array getArray(String c) throws SQLException { throw new UnsupportedException("ResultSet.getArray", false); }
    public Date getDate(int i, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getDate", false); }
    public Date getDate(String c, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getDate", false); }
    public Time getTime(int i, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getTime", false); }
    public Time getTime(String c, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getTime", false); }
    public Timestamp getTimestamp(int i, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getTimestamp", false); }
    public Timestamp getTimestamp(String c, Calendar k) throws SQLException { throw new UnsupportedException("ResultSet.getTimestamp", false); }
    public URL getURL(int i) throws SQLException { throw new UnsupportedException("ResultSet.getURL", false); }
    public URL getURL(String c) throws SQLException { throw new UnsupportedException("ResultSet.getURL", false); }
    public RowId getRowId(int i) throws SQLException { throw new UnsupportedException("ResultSet.getRowId", false); }
    public RowId getRowId(String c) throws SQLException { throw new UnsupportedException("ResultSet.getRowId", false); }
    public NClob getNClob(int i) throws SQLException { throw new UnsupportedException("ResultSet.getNClob", false); }
    public NClob getNClob(String c) throws SQLException { throw new UnsupportedException("ResultSet.getNClob", false); }
    public SQLXML getSQLXML(int i) throws SQLException { throw new UnsupportedException("ResultSet.getSQLXML", false); }
    public SQLXML getSQLXML(String c) throws SQLException { throw new UnsupportedException("ResultSet.getSQLXML", false); }
    public String getNString(int i) throws SQLException { throw new UnsupportedException("ResultSet.getNString", false); }
    public String getNString(String c) throws SQLException { throw new UnsupportedException("ResultSet.getNString", false); }
    public Reader getNCharacterStream(int i) throws SQLException { throw new UnsupportedException("ResultSet.getNCharacterStream", false); }
    public Reader getNCharacterStream(String c) throws SQLException { throw new UnsupportedException("ResultSet.getNCharacterStream", false); }
    public void updateRef(int i, Ref x) throws SQLException { throw new UnsupportedException("ResultSet.updateRef", false); }
    public void updateRef(String c, Ref x) throws SQLException { throw new UnsupportedException("ResultSet.updateRef", false); }
    public void updateBlob(int i, Blob x) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateBlob(String c, Blob x) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateBlob(int i, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateBlob(String c, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateBlob(int i, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateBlob(String c, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateBlob", false); }
    public void updateClob(int i, Clob x) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateClob(String c, Clob x) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateClob(int i, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateClob(String c, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateClob(int i, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateClob(String c, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateClob", false); }
    public void updateArray(int i, Array x) throws SQLException { throw new UnsupportedException("ResultSet.updateArray", false); }
    public void updateArray(String c, Array x) throws SQLException { throw new UnsupportedException("ResultSet.updateArray", false); }
    public void updateRowId(int i, RowId x) throws SQLException { throw new UnsupportedException("ResultSet.updateRowId", false); }
    public void updateRowId(String c, RowId x) throws SQLException { throw new UnsupportedException("ResultSet.updateRowId", false); }
    public void updateNString(int i, String x) throws SQLException { throw new UnsupportedException("ResultSet.updateNString", false); }
    public void updateNString(String c, String x) throws SQLException { throw new UnsupportedException("ResultSet.updateNString", false); }
    public void updateNClob(int i, NClob x) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateNClob(String c, NClob x) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateNClob(int i, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateNClob(String c, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateNClob(int i, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateNClob(String c, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateNClob", false); }
    public void updateSQLXML(int i, SQLXML x) throws SQLException { throw new UnsupportedException("ResultSet.updateSQLXML", false); }
    public void updateSQLXML(String c, SQLXML x) throws SQLException { throw new UnsupportedException("ResultSet.updateSQLXML", false); }
    public void updateNCharacterStream(int i, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateNCharacterStream", false); }
    public void updateNCharacterStream(String c, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateNCharacterStream", false); }
    public void updateNCharacterStream(int i, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateNCharacterStream", false); }
    public void updateNCharacterStream(String c, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateNCharacterStream", false); }
    public void updateAsciiStream(int i, InputStream x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateAsciiStream(String c, InputStream x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateAsciiStream(int i, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateAsciiStream(String c, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateAsciiStream(int i, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateAsciiStream(String c, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateAsciiStream", false); }
    public void updateBinaryStream(int i, InputStream x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateBinaryStream(String c, InputStream x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateBinaryStream(int i, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateBinaryStream(String c, InputStream x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateBinaryStream(int i, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateBinaryStream(String c, InputStream x) throws SQLException { throw new UnsupportedException("ResultSet.updateBinaryStream", false); }
    public void updateCharacterStream(int i, Reader x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
    public void updateCharacterStream(String c, Reader x, int n) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
    public void updateCharacterStream(int i, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
    public void updateCharacterStream(String c, Reader x, long n) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
    public void updateCharacterStream(int i, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
    public void updateCharacterStream(String c, Reader x) throws SQLException { throw new UnsupportedException("ResultSet.updateCharacterStream", false); }
}

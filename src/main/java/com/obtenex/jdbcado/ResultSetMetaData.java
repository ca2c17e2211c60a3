/*
 * Describes the columns of a ResultSet by reading the ADO fields of its recordset on each call,
 * caching nothing; f checks a 1-based column number and maps it to the 0-based field. Column types
 * come from SqlTypes.mapFromAdo with the result set's date setting, and the class name, type name
 * and signedness are all derived from that type.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Field;
import com.obtenex.jdbcado.enum_.SqlTypes;

import java.sql.JDBCType;
import java.sql.SQLException;

/**
 * Column descriptions read off the fields of a result set's recordset.
 */
class ResultSetMetaData implements java.sql.ResultSetMetaData {

    private final ResultSet mSet;

    ResultSetMetaData(ResultSet rs) { mSet = rs; }

    private Field f(int c) throws SQLException {
        // Column 0 or count + 1 raises JdbcAdoException; the count is read fresh from the fields
        // each time.
        if (c < 1 || c > getColumnCount())
            throw new JdbcAdoException("No column " + c);
        return mSet.mRs.getFields().getItem(c - 1);
    }

    public int getColumnCount() throws SQLException { return mSet.mRs.getFields().getCount(); }
    public String getColumnName(int c) throws SQLException { return f(c).getName(); }
    public String getColumnLabel(int c) throws SQLException { return f(c).getName(); }
    /**
     * Passes the result set's dateAsTimestamp setting, so a date column reports the same type that
     * getObject returns for it.
     */
    public int getColumnType(int c) throws SQLException { return SqlTypes.mapFromAdo(f(c).getType(), mSet.dateAsTimestamp()); }
    /**
     * JDBCType.valueOf throws IllegalArgumentException for a type number it has no constant for.
     */
    public String getColumnTypeName(int c) throws SQLException { return JDBCType.valueOf(getColumnType(c)).getName(); }

    public String getColumnClassName(int c) throws SQLException {
        // by the java.sql.Types value
        return switch (getColumnType(c)) {
            case -7, 16 -> "java.lang.Boolean";
            case -6, 4, 5 -> "java.lang.Integer";
            case -5 -> "java.lang.Long";
            case 7 -> "java.lang.Float";
            case 6, 8 -> "java.lang.Double";
            case 2, 3 -> "java.math.BigDecimal";
            case -1, 1, 12 -> "java.lang.String";
            case -4, -3, -2 -> "[B";
            case 91 -> "java.sql.Date";
            case 92 -> "java.sql.Time";
            case 93 -> "java.sql.Timestamp";
            // Type numbers not listed report java.lang.Object.
            default -> "java.lang.Object";
        };
    }

    /**
     * True for java.math.BigDecimal and java.lang Integer, Float, Long and Double; Boolean,
     * String, byte arrays and dates count as unsigned.
     */
    public boolean isSigned(int c) throws SQLException { return getColumnClassName(c).matches("java\\.(math|lang\\.[IFLD]).*"); }
    public int getPrecision(int c) throws SQLException { return f(c).getPrecision(); }
    public int getScale(int c) throws SQLException { return f(c).getNumericScale(); }
    public int getColumnDisplaySize(int c) throws SQLException { return f(c).getDefinedSize(); }
    // is-nullable 0x20, may-be-null 0x40
    public int isNullable(int c) throws SQLException { return (f(c).getAttributes() & 0x60) != 0 ? columnNullable : columnNoNulls; }
    // updatable 0x4
    public boolean isWritable(int c) throws SQLException { return (f(c).getAttributes() & 4) != 0; }
    /**
     * Both follow the updatable bit, so isDefinitelyWritable never differs from isWritable.
     */
    public boolean isReadOnly(int c) throws SQLException { return !isWritable(c); }
    public boolean isDefinitelyWritable(int c) throws SQLException { return isWritable(c); }
    public boolean isAutoIncrement(int c) throws SQLException { return false; }
    public boolean isCaseSensitive(int c) throws SQLException { return false; }
    public boolean isSearchable(int c) throws SQLException { return true; }
    /**
     * Compares the raw ADO field type, not the mapped JDBC type.
     */
    public boolean isCurrency(int c) throws SQLException { return f(c).getType() == 6; }
    /**
     * Schema, table and catalog are always reported as empty strings.
     */
    public String getSchemaName(int c) throws SQLException { return ""; }
    public String getTableName(int c) throws SQLException { return ""; }
    public String getCatalogName(int c) throws SQLException { return ""; }
    public <T> T unwrap(Class<T> c) throws SQLException { return Statement.cast(this, c); }
    public boolean isWrapperFor(Class<?> c) throws SQLException { return c.isInstance(this); }
}

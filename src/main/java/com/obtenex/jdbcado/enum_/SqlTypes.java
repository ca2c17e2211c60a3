/*
 * Translates type codes between JDBC and ADO through two parallel arrays, where index i of one
 * pairs with index i of the other. mapToAdo takes the first JDBC match and may widen character
 * types to their unicode forms. mapFromAdo first narrows unicode ADO types back and then takes the
 * first ADO match, so VARCHAR with unicode becomes 202, and 202 reads back as VARCHAR. The other
 * two methods give a parameter's default size and the JDBC type that setObject binds for a Java
 * value.
 */
package com.obtenex.jdbcado.enum_;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * Maps JDBC types (java.sql.Types) to ADO data types and back.
 */
public class SqlTypes {

    // Pairs of a JDBC type and its ADO type. Read from ADO to JDBC, the first pair that holds an
    // ADO type wins, so adBoolean reads as BIT and adDouble as DOUBLE. The last pair maps
    // adCurrency back only.
    private static final int[] JDBC = {Types.BIT, Types.BOOLEAN, Types.TINYINT, Types.SMALLINT,
        Types.INTEGER, Types.BIGINT, Types.REAL, Types.DOUBLE, Types.FLOAT, Types.DECIMAL,
        Types.NUMERIC, Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.CLOB, Types.BINARY,
        Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB, Types.DATE, Types.TIME, Types.TIMESTAMP,
        Types.DECIMAL};
    /**
     * Must stay in step with JDBC, entry for entry; where codes repeat, the earlier index wins, so
     * 201 reads back as LONGVARCHAR rather than CLOB, and 205 as LONGVARBINARY rather than BLOB.
     */
    private static final int[] ADO = {11, 11, 16, 2, 3, 20, 4, 5, 5, 14, 131, 129, 200, 201, 201,
        128, 204, 205, 205, 133, 134, 135, 6};

    /**
     * The ADO type of a JDBC type; unicode picks adWChar, adVarWChar and adLongVarWChar for the
     * character types. A type without an ADO match becomes adVariant (12).
     */
    public static int mapToAdo(int jdbcType, boolean unicode) {
        for (int i = 0; i < JDBC.length; i++) {
            if (JDBC[i] == jdbcType) {
                int ado = ADO[i];
                // CHAR (129) with unicode gives 130, while VARCHAR and LONGVARCHAR or CLOB step up
                // by 2 to 202 and 203; other types ignore the flag.
                if (unicode && ado == 129)
                    return 130;
                return unicode && (ado == 200 || ado == 201) ? ado + 2 : ado;
            }
        }
        // For example Types.ARRAY, which has no pair.
        return 12;
    }

    /**
     * The JDBC type of an ADO type. adDate (7) reads as TIMESTAMP when dateAsTimestamp is set,
     * else as DATE; an unknown ADO type reads as OTHER.
     */
    public static int mapFromAdo(int adoType, boolean dateAsTimestamp) {
        // Checked first because 7 is in neither table and would otherwise read as OTHER.
        if (adoType == 7)
            return dateAsTimestamp ? Types.TIMESTAMP : Types.DATE;
        // the unicode character types read as their narrow forms
        if (adoType == 130)
            adoType = 129;
        else if (adoType == 202 || adoType == 203)
            adoType -= 2;
        for (int i = 0; i < ADO.length; i++) {
            if (ADO[i] == adoType)
                return JDBC[i];
        }
        return Types.OTHER;
    }

    /**
     * The size a new parameter of a variable-length type gets when the caller gives none; 0 for
     * the fixed-length types, whose size ADO knows.
     */
    public static int getDefaultParmSize(int jdbcType) {
        switch (jdbcType) {
            case Types.CHAR: case Types.VARCHAR: case Types.BINARY: case Types.VARBINARY:
                return 255;
            case Types.LONGVARCHAR: case Types.LONGVARBINARY: case Types.CLOB: case Types.BLOB:
                return Integer.MAX_VALUE;
            default:
                return 0;
        }
    }

    /**
     * The JDBC type of a Java value, as setObject(int, Object) binds it; NULL for null and OTHER
     * for a class JDBC does not map.
     */
    public static int getJDBCTypeOfObject(Object value) {
        // A plain java.util.Date, a Character or a BigInteger matches none of these tests and gets
        // OTHER; Timestamp extends java.util.Date, not java.sql.Date, so it reaches its own test.
        if (value == null) return Types.NULL;
        if (value instanceof Boolean) return Types.BIT;
        if (value instanceof Byte) return Types.TINYINT;
        if (value instanceof Short) return Types.SMALLINT;
        if (value instanceof Integer) return Types.INTEGER;
        if (value instanceof Long) return Types.BIGINT;
        if (value instanceof Float) return Types.REAL;
        if (value instanceof Double) return Types.DOUBLE;
        if (value instanceof BigDecimal) return Types.NUMERIC;
        if (value instanceof String) return Types.VARCHAR;
        if (value instanceof byte[]) return Types.VARBINARY;
        if (value instanceof java.sql.Date) return Types.DATE;
        if (value instanceof java.sql.Time) return Types.TIME;
        if (value instanceof java.sql.Timestamp) return Types.TIMESTAMP;
        return Types.OTHER;
    }
}

/*
 * Adds no behavior; the constructor only passes rs to ResultSetMetaData.
 */
package com.obtenex.jdbcado;

class MSSqlResultSetMetaData extends ResultSetMetaData {

    MSSqlResultSetMetaData(ResultSet rs) { super(rs); }
}

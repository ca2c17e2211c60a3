/*
 * Adds no behavior; the constructor only passes rs to ResultSetMetaData.
 */
package com.obtenex.jdbcado;

class MSJetResultSetMetaData extends ResultSetMetaData {

    MSJetResultSetMetaData(ResultSet rs) { super(rs); }
}

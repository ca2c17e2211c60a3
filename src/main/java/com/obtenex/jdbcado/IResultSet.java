package com.obtenex.jdbcado;

/**
 * java.sql.ResultSet as the driver gives it.
 */
public interface IResultSet extends java.sql.ResultSet {
}

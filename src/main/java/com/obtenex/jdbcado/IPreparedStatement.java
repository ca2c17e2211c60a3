package com.obtenex.jdbcado;

/**
 * java.sql.PreparedStatement as the driver gives it.
 */
public interface IPreparedStatement extends java.sql.PreparedStatement {
}

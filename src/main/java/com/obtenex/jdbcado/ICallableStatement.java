package com.obtenex.jdbcado;

/**
 * java.sql.CallableStatement as the driver gives it.
 */
public interface ICallableStatement extends java.sql.CallableStatement {
}

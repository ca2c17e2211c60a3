/*
 * Carries a message only; no SQLState or vendor code is set.
 */
package com.obtenex.jdbcado;

import java.sql.SQLException;

/**
 * An error the driver itself detects, as opposed to one ADO reports.
 */
public class JdbcAdoException extends SQLException {

    public JdbcAdoException(String message) {
        super(message);
    }
}

/*
 * Gives every unsupported JDBC member one exception type, whose message is the member name
 * followed by "is not supported".
 */
package com.obtenex.jdbcado;

import java.sql.SQLFeatureNotSupportedException;

/**
 * Thrown by every JDBC member that the driver does not support; what names the member.
 */
public class UnsupportedException extends SQLFeatureNotSupportedException {

    public UnsupportedException(String what, boolean flag) {
        super(what + " is not supported");
    }
}

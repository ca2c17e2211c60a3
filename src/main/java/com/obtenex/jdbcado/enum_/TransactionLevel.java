/*
 * Maps isolation levels by a linear search over two parallel arrays, falling back to each side's
 * unspecified or none value.
 */
package com.obtenex.jdbcado.enum_;

import java.sql.Connection;

/**
 * Maps JDBC transaction isolation levels to ADO's IsolationLevel values and back.
 */
public class TransactionLevel {

    /**
     * Index i pairs with index i of ADO: SERIALIZABLE maps to 1048576 and back, and an unknown
     * JDBC level goes to -1, which reads back as TRANSACTION_NONE.
     */
    private static final int[] JDBC = {Connection.TRANSACTION_NONE,
        Connection.TRANSACTION_READ_UNCOMMITTED, Connection.TRANSACTION_READ_COMMITTED,
        Connection.TRANSACTION_REPEATABLE_READ, Connection.TRANSACTION_SERIALIZABLE};
    // adXactUnspecified, adXactReadUncommitted, adXactReadCommitted, adXactRepeatableRead,
    // adXactSerializable
    private static final int[] ADO = {-1, 256, 4096, 65536, 1048576};

    /** An unknown JDBC level becomes adXactUnspecified. */
    public static int mapToAdo(int jdbcLevel) {
        for (int i = 0; i < JDBC.length; i++) {
            if (JDBC[i] == jdbcLevel)
                return ADO[i];
        }
        return -1;
    }

    /** An ADO level without a JDBC match (unspecified, chaos) becomes TRANSACTION_NONE. */
    public static int mapFromAdo(int adoLevel) {
        for (int i = 0; i < ADO.length; i++) {
            if (ADO[i] == adoLevel)
                return JDBC[i];
        }
        return Connection.TRANSACTION_NONE;
    }
}

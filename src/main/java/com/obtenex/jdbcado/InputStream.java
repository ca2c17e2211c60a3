/*
 * Fills an ADO Parameter from a byte stream or a reader, stopping at len units or at the stream's
 * end. An IOException is reported as JdbcAdoException.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Parameter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Reads what the stream setters of PreparedStatement are given into an ADO parameter.
 */
class InputStream {

    /**
     * Reads len bytes, or fewer when the stream ends first: kind 0x01 as ASCII text, 0x02 as a
     * JDBC unicode stream (UTF-8 text), 0x03 as binary.
     */
    static void updateParm(Parameter p, int kind, java.io.InputStream in, int len) throws SQLException {
        try {
            byte[] data = in.readNBytes(len);
            // Only 0x03 stores bytes; any kind other than 0x01 decodes as UTF-8, not just 0x02.
            if (kind == 0x03)
                p.setBytes(data);
            else
                p.setString(new String(data, kind == 0x01 ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JdbcAdoException("Cannot read the stream: " + e.getMessage());
        }
    }

    /** Reads len characters, or fewer when the reader ends first. */
    static void updateParm(Parameter p, Reader reader, int len) throws SQLException {
        // The buffer always has len chars, but only the first n become the string. Example: len 10
        // over a reader holding "abc" gives "abc".
        char[] data = new char[len];
        int n = 0, r;
        try {
            while (n < len && (r = reader.read(data, n, len - n)) >= 0)
                n += r;
        } catch (IOException e) {
            throw new JdbcAdoException("Cannot read the stream: " + e.getMessage());
        }
        p.setString(new String(data, 0, n));
    }
}

/*
 * Checks that a prepared statement binds each setter's type over two rounds of inserts and that
 * every value reads back intact. It then checks that a callable statement returns out parameters,
 * reports nulls, and treats a parameter that is both set and registered as input/output.
 */
package com.obtenex.jdbcado;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import org.junit.jupiter.api.Test;

class StatementTest {

    @Test
    void preparedStatementBindsEachType() throws Exception {
        java.sql.Connection con = DriverManager.getConnection("jdbc:ado:Data Source=mem:prepared");
        // One column per setter below, in the same order.
        con.createStatement().executeUpdate("CREATE TABLE P (ID INT, NAME VARCHAR(20), AMT DECIMAL(10,2), D DATE,"
            + " TS TIMESTAMP, N INT, O VARCHAR(10), B VARBINARY(8), A VARCHAR(10), C VARCHAR(10))");
        PreparedStatement ps = con.prepareStatement("INSERT INTO P VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        for (int i = 1; i <= 2; i++) {
            ps.setInt(1, i);
            ps.setString(2, "name" + i);
            // a slot first bound by setInt takes the type of a later setter
            if (i == 1) ps.setInt(3, 12);
            else ps.setBigDecimal(3, new BigDecimal("12.52"));
            ps.setDate(4, Date.valueOf("2024-05-0" + i));
            // The half second checks that the fraction survives the round trip.
            ps.setTimestamp(5, Timestamp.valueOf("2024-05-01 13:45:3" + i + ".5"));
            ps.setNull(6, Types.INTEGER);
            ps.setObject(7, "obj" + i);
            ps.setBytes(8, new byte[] {1, (byte) i});
            // The length 4 cuts "asc1xyz" to "asc1"; the reader on the next line is cut the same
            // way.
            ps.setAsciiStream(9, new ByteArrayInputStream(("asc" + i + "xyz").getBytes()), 4);
            ps.setCharacterStream(10, new StringReader("chr" + i + "xyz"), 4);
            assertEquals(1, ps.executeUpdate());
        }
        // Parameter indexes start at 1, so 0 is out of range.
        assertThrows(SQLException.class, () -> ps.setString(0, "x"));

        ResultSet rs = con.createStatement().executeQuery("SELECT * FROM P ORDER BY ID");
        for (int i = 1; i <= 2; i++) {
            assertTrue(rs.next());
            assertEquals(i, rs.getInt(1));
            assertEquals("name" + i, rs.getString(2));
            // The int 12 bound into DECIMAL(10,2) reads back with scale 2, and BigDecimal.equals
            // compares scale, so 12.00 is expected rather than 12.
            assertEquals(new BigDecimal(i == 1 ? "12.00" : "12.52"), rs.getBigDecimal(3));
            assertEquals(Date.valueOf("2024-05-0" + i), rs.getDate(4));
            assertEquals(Timestamp.valueOf("2024-05-01 13:45:3" + i + ".5"), rs.getTimestamp(5));
            assertEquals(0, rs.getInt(6));
            assertTrue(rs.wasNull());
            assertEquals("obj" + i, rs.getString(7));
            assertArrayEquals(new byte[] {1, (byte) i}, rs.getBytes(8));
            assertEquals("asc" + i, rs.getString(9));
            assertEquals("chr" + i, rs.getString(10));
        }
        assertFalse(rs.next());
    }

    @Test
    void callableStatementReadsOutParameters() throws Exception {
        java.sql.Connection con = DriverManager.getConnection("jdbc:ado:Data Source=mem:callable");
        con.createStatement().executeUpdate("CREATE PROCEDURE P1(IN A INT, OUT B INT, OUT C VARCHAR(20), OUT D DECIMAL(10,3))"
            + " BEGIN ATOMIC SET B = A * 2; SET C = 'x' || A; SET D = 12.345; END");
        CallableStatement cs = con.prepareCall("{call P1(?, ?, ?, ?)}");
        cs.setInt(1, 21);
        cs.registerOutParameter(2, Types.INTEGER);
        cs.registerOutParameter(3, Types.VARCHAR);
        cs.registerOutParameter(4, Types.DECIMAL, 3);
        cs.execute();
        // With A = 21, the procedure sets B to 42, C to x21 and D to 12.345.
        assertEquals(42, cs.getInt(2));
        assertFalse(cs.wasNull());
        assertEquals("x21", cs.getString(3));
        assertEquals(new BigDecimal("12.345"), cs.getBigDecimal(4));
        // The two-argument form cuts the value to one decimal place.
        assertEquals(new BigDecimal("12.3"), cs.getBigDecimal(4, 1));
        // getObject on the INTEGER out parameter must give an Integer, or it would not equal the
        // boxed 42.
        assertEquals(42, cs.getObject(2));

        cs.setNull(1, Types.INTEGER);
        cs.execute();
        // With A set to NULL, A * 2 and 'x' || A are both NULL, so getInt gives 0 and getString
        // gives null, each with wasNull true.
        assertEquals(0, cs.getInt(2));
        assertTrue(cs.wasNull());
        assertNull(cs.getString(3));
        assertTrue(cs.wasNull());

        // an input later registered for output becomes input/output
        con.createStatement().executeUpdate("CREATE PROCEDURE P2(INOUT X INT) BEGIN ATOMIC SET X = X * 2; END");
        CallableStatement inout = con.prepareCall("{call P2(?)}");
        inout.setInt(1, 5);
        inout.registerOutParameter(1, Types.INTEGER);
        inout.execute();
        // 5 doubled comes back at the same index it was set on.
        assertEquals(10, inout.getInt(1));
    }
}

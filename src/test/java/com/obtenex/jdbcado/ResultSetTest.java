/*
 * Each test gets a fresh in-memory database holding three rows, where the second row has a NULL
 * name and date. The tests then check cursor movement, getters, null reporting, column metadata,
 * the dateAsTimestamp property, writes through an updatable result set and how execute reports its
 * outcome.
 */
package com.obtenex.jdbcado;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResultSetTest {

    /**
     * Static, so the count survives the new instance that JUnit makes for each test; the prefix
     * increment names the first database rs1, and no two tests share one.
     */
    private static int databases = 0;
    private java.sql.Connection con;
    private String url;

    @BeforeEach
    void fill() throws Exception {
        url = "jdbc:ado:Provider=SQLOLEDB;Data Source=mem:rs" + ++databases;
        con = DriverManager.getConnection(url);
        Statement st = con.createStatement();
        st.executeUpdate("CREATE TABLE T (ID INT PRIMARY KEY, NAME VARCHAR(10), D DATE)");
        assertEquals(1, st.executeUpdate("INSERT INTO T VALUES (1, 'a', '2024-05-01')"));
        assertEquals(1, st.executeUpdate("INSERT INTO T VALUES (2, NULL, NULL)"));
        assertEquals(1, st.executeUpdate("INSERT INTO T VALUES (3, 'c', '2024-05-03')"));
    }

    @Test
    void queryReadsAndMoves() throws Exception {
        ResultSet rs = con.createStatement().executeQuery("SELECT ID, NAME, D FROM T ORDER BY ID");
        // The cursor starts before the first row, so reading throws.
        assertThrows(SQLException.class, () -> rs.getInt(1));
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
        assertEquals("a", rs.getString("name"));
        assertEquals(Date.valueOf("2024-05-01"), rs.getObject("D"));
        assertFalse(rs.wasNull());
        assertTrue(rs.next());
        // Row 2 holds NULL, so the getter gives null and wasNull turns true.
        assertNull(rs.getString(2));
        assertTrue(rs.wasNull());
        assertTrue(rs.last());
        assertEquals(3, rs.getRow());
        assertTrue(rs.previous());
        assertEquals(2, rs.getInt("ID"));
        // Negative positions count from the end: with three rows, -3 is row 1, and 4 lies past the
        // end.
        assertTrue(rs.absolute(-3));
        assertEquals(1, rs.getInt(1));
        assertFalse(rs.absolute(4));
        assertTrue(rs.isAfterLast());
        assertThrows(SQLException.class, () -> rs.getString("NOPE"));

        ResultSetMetaData md = rs.getMetaData();
        assertEquals(3, md.getColumnCount());
        assertEquals("NAME", md.getColumnName(2));
        assertEquals(Types.INTEGER, md.getColumnType(1));
        assertEquals(Types.VARCHAR, md.getColumnType(2));
        assertEquals(Types.DATE, md.getColumnType(3));

        Properties p = new Properties();
        p.setProperty("dateAsTimestamp", "true");
        // A second connection with dateAsTimestamp reads the same DATE value as a Timestamp at
        // midnight and reports the column as TIMESTAMP.
        ResultSet ts = DriverManager.getConnection(url, p).createStatement().executeQuery("SELECT D FROM T WHERE ID = 1");
        assertTrue(ts.next());
        assertEquals(Timestamp.valueOf("2024-05-01 00:00:00"), ts.getObject(1));
        assertEquals(Types.TIMESTAMP, ts.getMetaData().getColumnType(1));
    }

    @Test
    void updatableResultSetWritesBack() throws Exception {
        // Statement.createRs turns this pair into a static cursor with optimistic locking.
        Statement st = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        ResultSet rs = st.executeQuery("SELECT ID, NAME FROM T ORDER BY ID");
        assertTrue(rs.next());
        rs.updateString(2, "x");
        rs.updateRow();
        rs.moveToInsertRow();
        rs.updateInt(1, 4);
        rs.updateString("NAME", "d");
        rs.insertRow();
        // Returns from the insert row to row 1, so the next call reaches row 2.
        rs.moveToCurrentRow();
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        rs.deleteRow();
        assertTrue(rs.next());
        assertEquals(3, rs.getInt(1));

        ResultSet check = con.createStatement().executeQuery("SELECT ID, NAME FROM T ORDER BY ID");
        StringBuilder rows = new StringBuilder();
        while (check.next())
            rows.append(check.getInt(1)).append(check.getString(2)).append(' ');
        // Row 1 is renamed, row 2 deleted, row 3 untouched and row 4 inserted.
        assertEquals("1x 3c 4d ", rows.toString());
    }

    @Test
    void executeTellsQueryFromUpdate() throws Exception {
        Statement st = con.createStatement();
        assertTrue(st.execute("SELECT ID FROM T"));
        assertTrue(st.getResultSet().next());
        assertEquals(-1, st.getUpdateCount());
        // Rows 2 and 3 match ID > 1, so the count is 2; the new execute clears the earlier result
        // set.
        assertFalse(st.execute("UPDATE T SET NAME = 'z' WHERE ID > 1"));
        assertEquals(2, st.getUpdateCount());
        assertNull(st.getResultSet());
    }
}

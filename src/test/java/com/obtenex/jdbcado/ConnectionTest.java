/*
 * Drives the driver through DriverManager against in-memory databases named in the URL, checking
 * transactions, connection settings, warnings, read-only mode and escape rewriting. Connections
 * given the same name reach the same data, which is how committed rows are read back.
 */
package com.obtenex.jdbcado;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class ConnectionTest {

    private static java.sql.Connection connect(String db) throws SQLException {
        return DriverManager.getConnection("jdbc:ado:Data Source=mem:" + db);
    }

    @Test
    void rollbackDropsAndCommitKeeps() throws Exception {
        java.sql.Connection con = connect("tx");
        Statement st = con.createStatement();
        st.executeUpdate("CREATE TABLE X (ID INT)");
        con.setAutoCommit(false);
        st.executeUpdate("INSERT INTO X VALUES (1)");
        con.rollback();
        st.executeUpdate("INSERT INTO X VALUES (2)");
        con.commit();
        st.executeUpdate("INSERT INTO X VALUES (3)");
        // Row 1 was rolled back and row 2 committed; row 3 is committed when auto-commit is
        // switched back on, as JDBC requires when that setting changes during a transaction.
        con.setAutoCommit(true);

        // A second connection sees only committed rows, so rows 2 and 3 are expected.
        ResultSet rs = connect("tx").createStatement().executeQuery("SELECT ID FROM X ORDER BY ID");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertTrue(rs.next());
        assertEquals(3, rs.getInt(1));
        assertFalse(rs.next());
        con.close();
        assertThrows(SQLException.class, con::commit);
    }

    @Test
    void settingsActOnTheConnection() throws Exception {
        java.sql.Connection con = connect("settings");
        con.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
        assertEquals(java.sql.Connection.TRANSACTION_SERIALIZABLE, con.getTransactionIsolation());
        assertEquals("PUBLIC", con.getCatalog());
        assertThrows(SQLException.class, () -> con.setCatalog("NOPE"));

        Statement st = con.createStatement();
        assertThrows(SQLException.class, () -> st.executeUpdate("INSERT INTO NOPE VALUES (1)"));
        // The failed statement also leaves a warning naming the missing table on the connection,
        // until clearWarnings empties it.
        assertTrue(con.getWarnings().getMessage().contains("NOPE"));
        con.clearWarnings();
        assertNull(con.getWarnings());

        st.executeUpdate("CREATE TABLE R (ID INT)");
        con.setReadOnly(true);
        assertTrue(con.isReadOnly());
        // Read-only mode blocks writes through a statement that was made before it was set.
        assertThrows(SQLException.class, () -> st.executeUpdate("INSERT INTO R VALUES (1)"));
    }

    @Test
    void escapesAreRewritten() throws Exception {
        Properties p = new Properties();
        p.setProperty("jdbcEscape", "true");
        java.sql.Connection con = DriverManager.getConnection("jdbc:ado:Data Source=mem:escape", p);
        // Only the escape wrappers go: {fn f(x)} leaves f(x), and {d '...'} leaves the quoted
        // literal.
        assertEquals("SELECT UCASE(name) FROM t WHERE d = '2024-05-01'",
            con.nativeSQL("SELECT {fn UCASE(name)} FROM t WHERE d = {d '2024-05-01'}"));
        // Braces inside a quoted string are left alone.
        assertEquals("SELECT '{d x}' FROM t", con.nativeSQL("SELECT '{d x}' FROM t"));
        // Nested escapes, a double-quoted identifier, an outer join and a LIKE escape clause are
        // all unwrapped in one pass.
        assertEquals("SELECT \"{fn x}\", LCASE(UCASE(a)) FROM a LEFT JOIN b ON a.x = b.x WHERE a LIKE 'x!%' escape '!'",
            con.nativeSQL("SELECT \"{fn x}\", {fn LCASE({fn UCASE(a)})} FROM {oj a LEFT JOIN b ON a.x = b.x} WHERE a LIKE 'x!%' {escape '!'}"));
        // {call} is kept as written, while time and timestamp escapes shrink to their literals.
        assertEquals("{call p(?)} '13:45:00' '2024-05-01 13:45:00'", con.nativeSQL("{call p(?)} {t '13:45:00'} {ts '2024-05-01 13:45:00'}"));
        // An escape with no closing brace is an error.
        assertThrows(SQLException.class, () -> con.nativeSQL("SELECT {fn UCASE(a) FROM t"));

        Statement st = con.createStatement();
        st.executeUpdate("CREATE TABLE E (NAME VARCHAR(10), D DATE)");
        st.executeUpdate("INSERT INTO E VALUES ('abc', {d '2024-05-01'})");
        // Each statement copies the connection's escape flag, so the escapes in the INSERT and the
        // SELECT reach the database rewritten.
        ResultSet rs = st.executeQuery("SELECT {fn UCASE(NAME)} FROM E WHERE D = {d '2024-05-01'}");
        assertTrue(rs.next());
        assertEquals("ABC", rs.getString(1));
    }
}

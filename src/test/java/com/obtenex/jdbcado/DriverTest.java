/*
 * Checks that the driver chooses the connection class from the Provider key of an ado URL, and
 * that properties given to getConnection change how the connection behaves.
 */
package com.obtenex.jdbcado;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class DriverTest {

    @Test
    void providerPicksTheConnection() throws Exception {
        java.sql.Connection jet = DriverManager.getConnection("jdbc:ado:Provider=Microsoft.Jet.OLEDB.4.0;Data Source=mem:nw");
        assertInstanceOf(MSJetConnection.class, jet);
        assertInstanceOf(MSJetMetaData.class, jet.getMetaData());
        // The key is matched regardless of case and of spaces around the equals sign.
        assertInstanceOf(MSSqlConnection.class, DriverManager.getConnection("jdbc:ado:provider = SQLOLEDB;Data Source=mem:nw"));
        assertEquals(Connection.class, DriverManager.getConnection("jdbc:ado:Provider=MSDASQL;Data Source=mem:nw").getClass());
        // MSDASQL, or no provider at all, gives the base Connection class itself rather than a
        // subclass.
        assertEquals(Connection.class, DriverManager.getConnection("jdbc:ado:Data Source=mem:nw").getClass());
        // A URL without the jdbc:ado prefix gives null, so DriverManager can try other drivers.
        assertNull(new Driver().connect("jdbc:odbc:x", new Properties()));
    }

    @Test
    void propertiesReachTheConnection() throws Exception {
        DriverManager.getConnection("jdbc:ado:Data Source=mem:props").close();
        Properties p = new Properties();
        p.setProperty("user", "SA");
        p.setProperty("password", "wrong");
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:ado:Data Source=mem:props", p));

        p.setProperty("password", "");
        p.setProperty("adoOpenMode", "1");
        p.setProperty("jdbcEscape", "true");
        java.sql.Connection con = DriverManager.getConnection("jdbc:ado:Data Source=mem:props", p);
        // adoOpenMode 1 is expected to open the connection read-only, and jdbcEscape to turn on
        // escape rewriting.
        assertTrue(con.isReadOnly());
        assertEquals("SELECT LCASE(X)", con.nativeSQL("SELECT {fn LCASE(X)}"));
    }
}

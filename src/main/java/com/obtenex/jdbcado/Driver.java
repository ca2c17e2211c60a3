/*
 * Registers one instance with DriverManager when the class is initialized, then turns jdbc:ado:
 * URLs into connections. connect takes the text after the prefix as the ADO connection string and
 * appends user and password. It reads the Provider value to choose MSSqlConnection,
 * MSJetConnection or the base Connection. Finally it sets the boolean options on the new
 * connection.
 */
package com.obtenex.jdbcado;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The driver's entry for URLs jdbc:ado:&lt;ADO connection string&gt;. The provider named in the
 * string picks the connection class; the properties below are handed on to it.
 */
public class Driver implements java.sql.Driver {

    static final String PREFIX = "jdbc:ado:";

    // dateAsTimestamp, releaseOnClose, unicode and jdbcEscape are true/false; adoOpenMode is an
    // ADO connect mode (0 keeps the provider's default); user and password go into the string.
    private static final String[] PROPERTIES = {"dateAsTimestamp", "releaseOnClose", "unicode",
        "jdbcEscape", "adoOpenMode", "user", "password"};

    static {
        try {
            // A failure here aborts class initialization with ExceptionInInitializerError.
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public java.sql.Connection connect(String url, Properties info) throws SQLException {
        // Returns null rather than throwing for other URLs, as java.sql.Driver asks, so
        // DriverManager can try its other drivers.
        if (!acceptsURL(url))
            return null;
        Properties props = info == null ? new Properties() : info;
        String connStr = url.substring(PREFIX.length());
        // Appended after the URL's own pairs. Example: "jdbc:ado:Provider=P;Data Source=d" with
        // user u gives "Provider=P;Data Source=d;User ID=u".
        if (props.getProperty("user") != null)
            connStr += ";User ID=" + props.getProperty("user");
        if (props.getProperty("password") != null)
            connStr += ";Password=" + props.getProperty("password");

        String provider = "";
        // The key is trimmed and compared ignoring case, and the last Provider pair wins; with
        // none, provider stays empty.
        for (String pair : connStr.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase("Provider"))
                provider = pair.substring(eq + 1).trim();
        }
        // adoOpenMode must be an integer when present; otherwise parseInt throws
        // NumberFormatException.
        int mode = Integer.parseInt(props.getProperty("adoOpenMode", "0"));
        Connection con;
        if (MSSqlConnection.is(provider))
            con = new MSSqlConnection(url, connStr, mode);
        else if (MSJetConnection.is(provider))
            con = new MSJetConnection(url, connStr, mode);
        else
            con = new Connection(url, connStr, mode);

        // parseBoolean is true only for "true", in any case, so an absent or other value turns the
        // option off.
        con.setDateAsTimestamp(Boolean.parseBoolean(props.getProperty("dateAsTimestamp")));
        con.setReleaseOnClose(Boolean.parseBoolean(props.getProperty("releaseOnClose")));
        con.setUnicode(Boolean.parseBoolean(props.getProperty("unicode")));
        con.mBJdbcEsc = Boolean.parseBoolean(props.getProperty("jdbcEscape"));
        return con;
    }

    public boolean acceptsURL(String url) { return url != null && url.startsWith(PREFIX); }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        DriverPropertyInfo[] result = new DriverPropertyInfo[PROPERTIES.length];
        for (int i = 0; i < result.length; i++)
            result[i] = new DriverPropertyInfo(PROPERTIES[i], info == null ? null : info.getProperty(PROPERTIES[i]));
        return result;
    }

    public int getMajorVersion() { return 1; }

    public int getMinorVersion() { return 0; }

    public boolean jdbcCompliant() { return false; }

    public java.util.logging.Logger getParentLogger() throws UnsupportedException { throw new UnsupportedException("Driver.getParentLogger", false); }
}

// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import com.obtenex.adojni.ComException;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

public class Connection {
    /** The engine's connection, null while closed. */
    java.sql.Connection c;
    private int mode;
    private final Errors errs = new Errors();
    private final Properties props = new Properties();
    private static final int[] JDBC = {1, 2, 4, 8}, ADO = {256, 4096, 65536, 1048576};

    public void open(String connStr) throws SQLException {
        Map<String, String> m = props.m;
        for (String s : connStr.split(";")) {
            int i = s.indexOf('=');
            if (i > 0)
                m.put(s.substring(0, i).trim(), s.substring(i + 1).trim());
        }
        x(() -> {
            c = DriverManager.getConnection("jdbc:hsqldb:" + m.get("Data Source"), m.getOrDefault("User ID", "SA"),
                    m.getOrDefault("Password", ""));
            m.put("DBMS Name", c.getMetaData().getDatabaseProductName());
            m.put("DBMS Version", c.getMetaData().getDatabaseProductVersion());
        });
        setMode(mode);
    }

    public void close() throws SQLException {
        // Closing a connection that is already closed does nothing here, whereas ADO raises an
        // error.
        if (c != null)
            x(c::close);
        c = null;
    }

    public boolean isClosed() throws SQLException { return c == null; }

    public void release() throws SQLException { close(); }

    public void setMode(int m) throws SQLException {
        mode = m;
        if (c != null)
            x(() -> c.setReadOnly(m == 1));
    }

    public int getMode() throws SQLException { return mode; }

    public void beginTrans() throws SQLException { x(() -> c.setAutoCommit(false)); }

    public void commitTrans() throws SQLException {
        x(() -> {
            c.commit();
            c.setAutoCommit(true);
        });
    }

    public void rollbackTrans() throws SQLException {
        x(() -> {
            c.rollback();
            c.setAutoCommit(true);
        });
    }

    public int getIsolationLevel() throws SQLException {
        try {
            int j = Arrays.binarySearch(JDBC, c.getTransactionIsolation());
            return j < 0 ? -1 : ADO[j];
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    /** A level with no engine match changes nothing. */
    public void setIsolationLevel(int adoLevel) throws SQLException {
        int j = Arrays.binarySearch(ADO, adoLevel);
        if (j >= 0)
            x(() -> c.setTransactionIsolation(JDBC[j]));
    }

    public String getDefaultDatabase() throws SQLException {
        try {
            return c.getCatalog();
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    public void setDefaultDatabase(String name) throws SQLException { x(() -> c.setCatalog(name)); }

    public Errors getErrors() throws SQLException { return errs; }

    public Properties getProperties() throws SQLException { return props; }

    /** Answers from the engine's catalog views, in OLE DB schema rowset columns. */
    public Recordset openSchema(int schema, Object[] restrictions) throws SQLException {
        String t = "TABLE_CAT TABLE_CATALOG, TABLE_SCHEM TABLE_SCHEMA, TABLE_NAME, ", tr = "TABLE_CATALOG,TABLE_SCHEMA,",
                p = "SELECT PROCEDURE_CAT PROCEDURE_CATALOG, PROCEDURE_SCHEM PROCEDURE_SCHEMA, PROCEDURE_NAME, ",
                pr = "PROCEDURE_CATALOG,PROCEDURE_SCHEMA,PROCEDURE_NAME,", i = " FROM INFORMATION_SCHEMA.",
                k = "XTABLE_CAT X_TABLE_CATALOG, XTABLE_SCHEM X_TABLE_SCHEMA, XTABLE_NAME X_TABLE_NAME, XCOLUMN_NAME X_COLUMN_NAME, ",
                r = " WHEN 0 THEN 'CASCADE' WHEN 2 THEN 'SET NULL' WHEN 4 THEN 'SET DEFAULT' ELSE 'NO ACTION' END) ";
        String[] s = (switch (schema) {
            case 1 -> "CATALOG_NAME|SELECT CATALOG_NAME, CAST(NULL AS VARCHAR(1)) DESCRIPTION" + i + "INFORMATION_SCHEMA_CATALOG_NAME";
            case 17 -> "CATALOG_NAME,SCHEMA_NAME,SCHEMA_OWNER|SELECT CATALOG_NAME, SCHEMA_NAME, SCHEMA_OWNER" + i + "SCHEMATA";
            case 20 -> tr + "TABLE_NAME,TABLE_TYPE|SELECT " + t + "TABLE_TYPE, REMARKS DESCRIPTION" + i + "SYSTEM_TABLES";
            case 4 -> tr + "TABLE_NAME,COLUMN_NAME|SELECT " + t + "COLUMN_NAME, ORDINAL_POSITION, COLUMN_DEF IS NOT NULL "
                    + "COLUMN_HASDEFAULT, COLUMN_DEF COLUMN_DEFAULT, NULLABLE <> 0 IS_NULLABLE, CAST(DATA_TYPE AS INT) DATA_TYPE, "
                    + "NULLIF(CHAR_OCTET_LENGTH, 0) CHARACTER_MAXIMUM_LENGTH, CASE WHEN NUM_PREC_RADIX > 0 THEN COLUMN_SIZE END "
                    + "NUMERIC_PRECISION, DECIMAL_DIGITS NUMERIC_SCALE, REMARKS DESCRIPTION" + i + "SYSTEM_COLUMNS";
            case 12 -> tr + "INDEX_NAME,TYPE,TABLE_NAME|SELECT " + t + "INDEX_NAME, (TABLE_SCHEM, INDEX_NAME) IN (SELECT "
                    + "TABLE_SCHEM, PK_NAME" + i + "SYSTEM_PRIMARYKEYS) PRIMARY_KEY, NOT NON_UNIQUE \"UNIQUE\", 1 \"TYPE\", "
                    + "CAST(ORDINAL_POSITION AS INT) ORDINAL_POSITION, COLUMN_NAME, CASE ASC_OR_DESC WHEN 'D' THEN 2 ELSE 1 END "
                    + "\"COLLATION\", CAST(CARDINALITY AS INT) \"CARDINALITY\", CAST(PAGES AS INT) PAGES, FILTER_CONDITION" + i
                    + "SYSTEM_INDEXINFO";
            case 16 -> pr + "PROCEDURE_TYPE|" + p + "CAST(PROCEDURE_TYPE + 1 AS INT) PROCEDURE_TYPE, REMARKS DESCRIPTION" + i + "SYSTEM_PROCEDURES";
            case 26 -> pr + "PARAMETER_NAME|" + p + "COLUMN_NAME PARAMETER_NAME, ORDINAL_POSITION, CASE COLUMN_TYPE WHEN 4 THEN 3 "
                    + "WHEN 5 THEN 4 ELSE COLUMN_TYPE END PARAMETER_TYPE, NULLABLE <> 0 IS_NULLABLE, CAST(DATA_TYPE AS INT) "
                    + "DATA_TYPE, NULLIF(CHAR_OCTET_LENGTH, 0) CHARACTER_MAXIMUM_LENGTH, CASE WHEN RADIX > 0 THEN PRECISION END "
                    + "NUMERIC_PRECISION, CAST(SCALE AS INT) NUMERIC_SCALE, REMARKS DESCRIPTION" + i + "SYSTEM_PROCEDURECOLUMNS";
            case 27 -> "PK_TABLE_CATALOG,PK_TABLE_SCHEMA,PK_TABLE_NAME,FK_TABLE_CATALOG,FK_TABLE_SCHEMA,FK_TABLE_NAME|SELECT "
                    + k.replace("X", "PK") + k.replace("X", "FK") + "CAST(KEY_SEQ AS INT) ORDINAL, TRIM(CASE UPDATE_RULE" + r
                    + "UPDATE_RULE, TRIM(CASE DELETE_RULE" + r + "DELETE_RULE, PK_NAME, FK_NAME, DEFERRABILITY - 4 DEFERRABILITY" + i
                    + "SYSTEM_CROSSREFERENCE";
            case 28 -> tr + "TABLE_NAME|SELECT " + t + "COLUMN_NAME, CAST(KEY_SEQ AS INT) ORDINAL, PK_NAME" + i + "SYSTEM_PRIMARYKEYS";
            default -> throw new ComException("Unknown schema: " + schema, 0);
        }).split("\\|");
        Command c = new Command();
        c.con = this;
        String[] n = s[0].split(",");
        StringBuilder q = new StringBuilder("SELECT * FROM (" + s[1] + ") WHERE TRUE");
        for (int j = 0; restrictions != null && j < restrictions.length && j < n.length; j++) {
            if (restrictions[j] != null) {
                q.append(" AND \"").append(n[j]).append("\" = ?");
                Parameter a = new Parameter();
                a.v = restrictions[j];
                c.getParameters().append(a);
            }
        }
        c.setCommandText(q.toString());
        Recordset rs = new Recordset();
        rs.setLockType(4);
        rs.open(c);
        // Lock type 4 with no connection lets these schema rows be edited in memory, whereas ADO
        // opens OpenSchema results as a read-only static cursor.
        rs.con = null;
        Fields f = rs.getFields();
        for (int j = 0; j < f.l.size(); j++)
            if (f.l.get(j).n.equals("DATA_TYPE"))
                for (Object[] o : rs.rows)
                    o[j] = Field.ado((Integer) o[j]);
        return rs;
    }

    private interface Op {
        void run() throws SQLException;
    }

    private void x(Op o) throws SQLException {
        try {
            o.run();
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    /** Puts an engine failure into Errors and gives it back for rethrowing. */
    SQLException fail(SQLException e) {
        errs.l.clear();
        errs.add(e);
        return e;
    }
}

/*
 * Builds the same small schema under three provider names and checks what each DatabaseMetaData
 * call reports about it, reading the rows as space-joined strings. A second test checks that the
 * provider in JET echoes the catalog and schema names it is given and reports fixed names of its
 * own.
 */
package com.obtenex.jdbcado;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class DatabaseMetaDataTest {

    private static final String JET = "Microsoft.Jet.OLEDB.4.0";

    /** A database with two tables joined by a foreign key, an index and a procedure. */
    private static java.sql.Connection connect(String provider, String db) throws SQLException {
        java.sql.Connection con = DriverManager.getConnection("jdbc:ado:Provider=" + provider
            + ";Data Source=mem:" + db + ";Jet OLEDB:Engine Type=5");
        Statement st = con.createStatement();
        st.executeUpdate("CREATE TABLE TDEPT (ID INT PRIMARY KEY, NAME VARCHAR(30) NOT NULL)");
        st.executeUpdate("CREATE TABLE TEMP (ID INT PRIMARY KEY, DEPT INT, HIRED DATE,"
            + " CONSTRAINT FK_DEPT FOREIGN KEY (DEPT) REFERENCES TDEPT (ID) ON DELETE CASCADE)");
        st.executeUpdate("CREATE TABLE OTHER (ID INT)");
        st.executeUpdate("CREATE INDEX IX_HIRED ON TEMP (HIRED)");
        // A procedure with one IN and one OUT parameter, for the procedure and procedure-column
        // checks.
        st.executeUpdate("CREATE PROCEDURE RAISE(IN PCT INT, OUT N INT) BEGIN ATOMIC SET N = PCT; END");
        return con;
    }

    /** The given columns of every row, each row joined by spaces. */
    private static List<String> rows(ResultSet rs, String... columns) throws SQLException {
        List<String> rows = new ArrayList<>();
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            // Every value goes through getString, so numbers come out as text; a row with ID,
            // DATA_TYPE 4 and NULLABLE 0 becomes "ID 4 0".
            for (String column : columns)
                row.append(row.length() == 0 ? "" : " ").append(rs.getString(column));
            rows.add(row.toString());
        }
        return rows;
    }

    @ParameterizedTest
    @ValueSource(strings = {"MSDASQL", "SQLOLEDB", JET})
    void metaDataDescribesTheDatabase(String provider) throws Exception {
        // The provider is part of the database name, so each parameterised run creates its tables
        // in a fresh database.
        DatabaseMetaData md = connect(provider, "md" + provider).getMetaData();
        // The T% pattern and the TABLE type leave out OTHER.
        assertEquals(List.of("TDEPT", "TEMP"), rows(md.getTables(null, null, "T%", new String[] {"TABLE"}), "TABLE_NAME"));
        // 4 is Types.INTEGER and 91 is Types.DATE; the primary key column reports NULLABLE 0 and
        // the other columns report 1.
        assertEquals(List.of("ID 4 0", "DEPT 4 1", "HIRED 91 1"),
            rows(md.getColumns(null, null, "TEMP", null), "COLUMN_NAME", "DATA_TYPE", "NULLABLE"));
        // NOT NULL gives 0; N% picks NAME alone, a VARCHAR (12) of size 30.
        assertEquals(List.of("NAME 12 30 0"),
            rows(md.getColumns(null, null, "TDEPT", "N%"), "COLUMN_NAME", "DATA_TYPE", "COLUMN_SIZE", "NULLABLE"));
        assertEquals(List.of("TDEPT ID"), rows(md.getPrimaryKeys(null, null, "TDEPT"), "TABLE_NAME", "COLUMN_NAME"));
        // contains rather than equals, so other index rows on TEMP do not affect the check.
        assertTrue(rows(md.getIndexInfo(null, null, "TEMP", false, false), "INDEX_NAME", "COLUMN_NAME", "NON_UNIQUE")
            .contains("IX_HIRED HIRED true"));
        // The same row is expected from both sides of the key, with ON DELETE CASCADE as its
        // delete rule.
        String key = "TDEPT ID TEMP DEPT " + DatabaseMetaData.importedKeyCascade;
        String[] keyColumns = {"PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_NAME", "FKCOLUMN_NAME", "DELETE_RULE"};
        assertEquals(List.of(key), rows(md.getImportedKeys(null, null, "TEMP"), keyColumns));
        assertEquals(List.of(key), rows(md.getExportedKeys(null, null, "TDEPT"), keyColumns));
        assertEquals(List.of("RAISE " + DatabaseMetaData.procedureNoResult),
            rows(md.getProcedures(null, null, "RAISE"), "PROCEDURE_NAME", "PROCEDURE_TYPE"));
        assertEquals(List.of("PCT " + DatabaseMetaData.procedureColumnIn, "N " + DatabaseMetaData.procedureColumnOut),
            rows(md.getProcedureColumns(null, null, "RAISE", null), "COLUMN_NAME", "COLUMN_TYPE"));
        // Only the MSDASQL connection is expected to deny ALTER TABLE with ADD COLUMN.
        assertEquals(!provider.equals("MSDASQL"), md.supportsAlterTableWithAddColumn());
    }

    @Test
    void jetWritesTheNamesItIsGiven() throws Exception {
        DatabaseMetaData md = connect(JET, "jet").getMetaData();
        // The catalog C and schema S passed in come back on the table row and on both ends of the
        // key row.
        assertEquals(List.of("C S TDEPT"), rows(md.getTables("C", "S", "TDEPT", null), "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME"));
        assertEquals(List.of("C S C S"), rows(md.getImportedKeys("C", "S", "TEMP"), "PKTABLE_CAT", "PKTABLE_SCHEM", "FKTABLE_CAT", "FKTABLE_SCHEM"));
        assertEquals(List.of("HIRED 19"), rows(md.getColumns(null, null, "TEMP", "HIRED"), "COLUMN_NAME", "COLUMN_SIZE"));
        // With no names passed, the schemas and the catalogs are each a single fixed name.
        assertEquals(List.of("Jet"), rows(md.getSchemas(), "TABLE_SCHEM"));
        assertEquals(List.of("Jet"), rows(md.getCatalogs(), "TABLE_CAT"));
        // The 5 expected here is the Engine Type given in connect's URL.
        assertEquals("5", md.getDatabaseProductVersion());
    }
}

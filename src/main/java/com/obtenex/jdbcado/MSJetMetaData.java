/*
 * Adapts the generic ADO-backed metadata to Jet databases, where catalog and schema are treated as
 * fixed values. getSchemas and getCatalogs build a one-row in-memory recordset holding "Jet". The
 * catalog queries for tables, columns, keys, indexes and procedures always call the base query
 * with null catalog and schema. They then write the caller's catalog and schema strings into every
 * returned row and rewind the cursor. Column listings also get a size of 19 for DATE columns that
 * report none, and the remaining overrides return fixed capability answers.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Recordset;

import java.sql.SQLException;
import java.sql.Types;

class MSJetMetaData extends DatabaseMetaData {

    //------------------------------ INITIALISATION ------------------------------------

    /*
     * Creates a new instance of MSJetMetaData
     */
    MSJetMetaData (MSJetConnection con, boolean dateAsTimestamp) {
        super(con,dateAsTimestamp);
    }

    /**
     * Fixed capability answers: nothing is asked of the connection, so these flags are the same
     * for every Jet database.
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        return true;
    }

    // Reports the Jet engine type property of the underlying ADO connection.
    @Override
   public String getDatabaseProductVersion() throws SQLException {
       return mCon.mConAdo.getProperties().getItem("Jet OLEDB:Engine Type").getString();
    }

    @Override
    public java.sql.ResultSet getSchemas () throws SQLException {
        // The recordset is created on its own, not from a query, so it exists only in memory and
        // is tied to no command.
        Recordset rs = new Recordset();

        // 3 = adUseClient
        rs.setCursorLocation(3);
        // 200 = adVarChar, 32 = adFldIsNullable
        rs.getFields().append("TABLE_SCHEM", 200,255,32);
        // Fields are appended before open; after open the single row is added, filled at field 0
        // and committed by update.
        rs.open();
        rs.addNew();
        rs.setValueString(0,"Jet");
        rs.update();
        // moveFirst places the recordset on its only row before wrapping, and the null statement
        // means the result set is created without any owning Statement.
        rs.moveFirst();
        return mCon.createResultSet(rs,null);
    }

    @Override
    public java.sql.ResultSet getCatalogs () throws SQLException {
        // Built exactly like getSchemas, only the column is TABLE_CAT, so both calls report the
        // single name Jet.
        Recordset rs = new Recordset();

        // 3 = adUseClient
        rs.setCursorLocation(3);
        // 200 = adVarChar, 32 = adFldIsNullable
        rs.getFields().append("TABLE_CAT", 200,255,32);
        rs.open();
        rs.addNew();
        rs.setValueString(0,"Jet");
        rs.update();
        rs.moveFirst();
        return mCon.createResultSet(rs,null);
    }

    @Override
    public java.sql.ResultSet getTables(
        String catalog,
        String schema,
        String tableNamePattern,
        String[] types) throws SQLException
    {
        // The caller's catalog and schema are held back: the base query runs with null for both,
        // which does not narrow by catalog or schema, and the saved strings are written into the
        // result afterwards.
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Example: getTables("db1", null, "EMP%", null) queries with (null, null, "EMP%", null),
        // then sets TABLE_CAT to "db1" on every row and leaves TABLE_SCHEM as returned.
        java.sql.ResultSet rs = super.getTables(catalog,schema,tableNamePattern,types);
        // With neither value given, the base result is returned as it came, without being scanned.
        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null)
                    rs.updateString(1,staticCatalog);
                if (staticSchema != null)
                    rs.updateString(2,staticSchema);
                // Columns 1 and 2 are TABLE_CAT and TABLE_SCHEM in the standard layout; updateRow
                // commits each row, so the base result set must accept updates.
                rs.updateRow();
            }
            // The loop leaves the cursor after the last row; beforeFirst rewinds it so the
            // caller's first next() lands on the first row, which needs a scrollable result set.
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getColumns(
        String catalog,
        String schema,
        String tableNamePattern,
        String columnNamePattern) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Unlike the other queries, every row is visited even when no catalog or schema was given,
        // because of the date size fix, so updateRow and beforeFirst always run here.
        java.sql.ResultSet rs = super.getColumns(catalog,schema,tableNamePattern,columnNamePattern);
        // Column 5 is DATA_TYPE and 7 is COLUMN_SIZE in the standard layout; a DATE row with
        // COLUMN_SIZE 0 leaves with 19, while a DATE row with 10 keeps 10.
        while (rs.next()) {
            // Date columns reported without a size get a size of 19
            if (rs.getInt(5) == Types.DATE && rs.getInt(7) == 0)
                rs.updateInt(7,19);

            if (staticCatalog != null)
                rs.updateString(1,staticCatalog);
            if (staticSchema != null)
                rs.updateString(2,staticSchema);
            rs.updateRow();
        }
        rs.beforeFirst();
        return rs;
    }

    @Override
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Same rewrite as getTables: the base query sees null catalog and schema, and the saved
        // values overwrite TABLE_CAT and TABLE_SCHEM.
        java.sql.ResultSet rs = super.getPrimaryKeys(catalog,schema,table);
        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null)
                    rs.updateString(1,staticCatalog);
                if (staticSchema != null)
                    rs.updateString(2,staticSchema);
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getIndexInfo(
        String catalog,
        String schema,
        String table,
        boolean unique,
        boolean approximate) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Index rows get the same treatment; the unique and approximate flags go to the base query
        // unchanged.
        java.sql.ResultSet rs = super.getIndexInfo(catalog,schema,table,unique,approximate);
        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null)
                    rs.updateString(1,staticCatalog);
                if (staticSchema != null)
                    rs.updateString(2,staticSchema);
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getProcedures(
        String catalog,
        String schema,
        String procedureNamePattern) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Columns 1 and 2 here are PROCEDURE_CAT and PROCEDURE_SCHEM.
        java.sql.ResultSet rs = super.getProcedures(catalog,schema,procedureNamePattern);

        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null)
                    rs.updateString(1,staticCatalog);
                if (staticSchema != null)
                    rs.updateString(2,staticSchema);
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getProcedureColumns(
        String catalog,
        String schema,
        String procedureNamePattern,
        String columnNamePattern) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Procedure column rows share the rewrite; both name patterns reach the base query
        // untouched.
        java.sql.ResultSet rs = super.getProcedureColumns(catalog,schema,procedureNamePattern,columnNamePattern);

        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null)
                    rs.updateString(1,staticCatalog);
                if (staticSchema != null)
                    rs.updateString(2,staticSchema);
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getImportedKeys(
        String catalog,
        String schema,
        String table) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Key rows name two tables, so the saved catalog goes to columns 1 and 5 (PKTABLE_CAT,
        // FKTABLE_CAT) and the schema to columns 2 and 6 (PKTABLE_SCHEM, FKTABLE_SCHEM).
        java.sql.ResultSet rs = super.getImportedKeys(catalog,schema,table);

        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null) {
                    rs.updateString(1,staticCatalog);
                    rs.updateString(5,staticCatalog);
                }
                if (staticSchema != null) {
                    rs.updateString(2,staticSchema);
                    rs.updateString(6,staticSchema);
                }
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public java.sql.ResultSet getExportedKeys(
        String catalog,
        String schema,
        String table) throws SQLException
    {
        String staticCatalog = null;
        String staticSchema = null;

        if (catalog != null) {
            staticCatalog = catalog;
            catalog = null;
        }
        if (schema != null) {
            staticSchema = schema;
            schema = null;
        }

        // Exported keys use the same layout, so columns 1, 2, 5 and 6 are rewritten just as for
        // imported keys.
        java.sql.ResultSet rs = super.getExportedKeys(catalog,schema,table);

        if (staticCatalog != null || staticSchema != null) {
            while (rs.next()) {
                if (staticCatalog != null) {
                    rs.updateString(1,staticCatalog);
                    rs.updateString(5,staticCatalog);
                }
                if (staticSchema != null) {
                    rs.updateString(2,staticSchema);
                    rs.updateString(6,staticSchema);
                }
                rs.updateRow();
            }
            rs.beforeFirst();
        }
        return rs;
    }

    @Override
    public boolean usesLocalFiles () throws SQLException {
        // Reports that tables are kept in local files, while the next method reports that there is
        // not one file per table.
        return true;
    }

    @Override
    public boolean usesLocalFilePerTable () throws SQLException {
        return false;
    }
}

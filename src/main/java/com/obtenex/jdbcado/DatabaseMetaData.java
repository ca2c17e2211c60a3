/*
 * Serves JDBC catalog queries for one connection, in two steps. First, rows opens an ADO schema
 * rowset with the caller's restrictions, copies each record into an Object[] and drops records
 * that fail a JDBC name pattern. Then result appends the JDBC columns to a new client-side
 * Recordset, writes each row as a lambda remaps it, and passes the Recordset to the connection's
 * createResultSet. ADO type codes become JDBC types through SqlTypes. Product facts come from ADO
 * connection properties. The remaining answers are constants or throw UnsupportedException.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Recordset;
import com.obtenex.jdbcado.enum_.SqlTypes;

import java.sql.JDBCType;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Metadata read from ADO's OpenSchema rowsets, handed out as in-memory, updatable result sets in
 * JDBC's column layout.
 */
class DatabaseMetaData implements java.sql.DatabaseMetaData {

    /**
     * Supplies the ADO connection used by rows and prop, and the wrapper factory used by result.
     * It is also what getConnection, getURL and isReadOnly answer from.
     */
    final Connection mCon;
    /**
     * Passed with every type code to SqlTypes.mapFromAdo, so it can change the JDBC type that
     * getColumns and getProcedureColumns report.
     */
    final boolean dateAsTimestamp;

    DatabaseMetaData(Connection con, boolean dateAsTimestamp) {
        mCon = con;
        this.dateAsTimestamp = dateAsTimestamp;
    }

    // The rows of OLE DB schema rowset s under restrictions r. Where bit i of pat is set, r[i] is
    // a JDBC pattern: one holding %, _ or \ restricts nothing and is matched on column i here.
    private List<Object[]> rows(int s, int pat, Object... r) throws SQLException {
        // re[i] gets a regex only for a pattern argument; a null entry applies no local filter to
        // column i.
        String[] re = new String[r.length];
        for (int i = 0; i < r.length; i++) {
            // Example: getTables passes pat 6 (binary 110), so schema and table may be patterns
            // but catalog always goes to the provider as is. A schema such as "FRUIT", with no %,
            // _ or backslash, also stays an exact restriction.
            if ((pat >> i & 1) != 0 && r[i] != null && ((String) r[i]).matches("(?s).*[%_\\\\].*")) {
                re[i] = regex((String) r[i]);
                r[i] = null;
            }
        }
        Recordset rs = mCon.mConAdo.openSchema(s, r);
        List<Object[]> l = new ArrayList<>();
        int n = rs.getFields().getCount();
        next:
        for (int k = 1; k <= rs.getRecordCount(); k++) {
            rs.setAbsolutePosition(k);
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++)
                row[i] = rs.getValue(i);
            // Restriction i is matched against column i, so each restriction's position must equal
            // that of the rowset column it restricts. The regex must match the whole value, as
            // LIKE does. A null value never matches: with table pattern "FR%", rows whose third
            // value is null are dropped.
            for (int i = 0; i < re.length; i++) {
                if (re[i] != null && (row[i] == null || !row[i].toString().matches(re[i])))
                    continue next;
            }
            l.add(row);
        }
        rs.close();
        return l;
    }

    /**
     * Turns a JDBC LIKE pattern into a Java regex. % becomes .* and _ becomes ., a backslash makes
     * the next character literal, and every other non-letter, non-digit is backslash-escaped so
     * regex metacharacters lose their meaning. (?s) lets the wildcards cross line breaks. Example:
     * "A\_B%" gives "(?s)A\_B.*". A lone trailing backslash matches a backslash.
     */
    private static String regex(String p) {
        StringBuilder b = new StringBuilder("(?s)");
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '%' || c == '_') {
                b.append(c == '%' ? ".*" : ".");
            } else {
                if (c == '\\' && i + 1 < p.length())
                    c = p.charAt(++i);
                b.append(Character.isLetterOrDigit(c) ? "" : "\\").append(c);
            }
        }
        return b.toString();
    }

    // A result set of the columns cols ("NAME" adVarChar, "NAME/t" ADO type t) holding f of each
    // source row; a row that f maps to null is left out.
    private java.sql.ResultSet result(String cols, List<Object[]> src, Function<Object[], Object[]> f)
        throws SQLException
    {
        // A new recordset per call, tied to no command. All fields are appended while it is
        // closed; it is then opened, and only after that are rows added.
        Recordset rs = new Recordset();
        // 3 = adUseClient
        rs.setCursorLocation(3);
        // Example: "KEY_SEQ/2" gives field KEY_SEQ of type 2, and "PK_NAME" gets type 200. Every
        // field gets size 255 and the nullable attribute, and t keeps each type for the number
        // conversion below.
        String[] c = cols.split(",");
        int[] t = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            String[] n = c[i].split("/");
            t[i] = n.length > 1 ? Integer.parseInt(n[1]) : 200;
            // 32 = adFldIsNullable
            rs.getFields().append(n[0], t[i], 255, 32);
        }
        rs.open();
        for (Object[] s : src) {
            // getTables filters on types this way, and getIndexInfo filters on uniqueness. Element
            // i goes to field i, so an array shorter than the field list leaves the later fields
            // unset.
            Object[] r = f.apply(s);
            if (r == null)
                continue;
            rs.addNew();
            for (int i = 0; i < r.length; i++) {
                Object v = r[i];
                // Numbers are converted to the Java type of the field's declared ADO type: 2 gives
                // short, 20 gives long, and every other type, 200 included, gives int. Example:
                // Integer 3 bound for a /2 field becomes short 3. Non-numbers, Booleans among
                // them, are written unchanged.
                if (v instanceof Number) {
                    Number x = (Number) v;
                    v = t[i] == 2 ? (Object) x.shortValue() : t[i] == 20 ? (Object) x.longValue() : x.intValue();
                }
                rs.setValue(i, v);
            }
            rs.update();
        }
        if (rs.getRecordCount() > 0)
            rs.moveFirst();
        // No Statement produced this set, hence the null; the connection chooses the wrapper
        // class.
        return mCon.createResultSet(rs, null);
    }

    private int type(Object ado) { return SqlTypes.mapFromAdo(num(ado), dateAsTimestamp); }

    /**
     * null gives 0, so an absent code or flag falls into each caller's default branch, such as
     * procedureColumnUnknown or importedKeyNotDeferrable.
     */
    private static int num(Object o) { return o == null ? 0 : ((Number) o).intValue(); }

    private String prop(String name) throws SQLException { return mCon.mConAdo.getProperties().getItem(name).getString(); }

    public java.sql.ResultSet getTables(String catalog, String schema, String table, String[] types)
        throws SQLException
    {
        // Schema and table may be patterns (pat 6). types is compared exactly and case-sensitively
        // with the fourth rowset value: null keeps every row and an empty array keeps none.
        // Arrays.copyOf keeps five values, so the five columns after REMARKS are never set.
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,TABLE_TYPE,REMARKS,TYPE_CAT,TYPE_SCHEM,TYPE_NAME,"
            + "SELF_REFERENCING_COL_NAME,REF_GENERATION", rows(20, 6, catalog, schema, table),
            r -> types == null || Arrays.asList(types).contains(r[3]) ? Arrays.copyOf(r, 5) : null);
    }

    public java.sql.ResultSet getColumns(String catalog, String schema, String table, String column)
        throws SQLException
    {
        // pat 14 (binary 1110) lets schema, table and column be patterns, while catalog stays
        // exact. Every /3 field holds an int and SOURCE_DATA_TYPE a short.
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE/3,TYPE_NAME,COLUMN_SIZE/3,"
            + "BUFFER_LENGTH/3,DECIMAL_DIGITS/3,NUM_PREC_RADIX/3,NULLABLE/3,REMARKS,COLUMN_DEF,SQL_DATA_TYPE/3,"
            + "SQL_DATETIME_SUB/3,CHAR_OCTET_LENGTH/3,ORDINAL_POSITION/3,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,"
            + "SCOPE_TABLE,SOURCE_DATA_TYPE/2,IS_AUTOINCREMENT,IS_GENERATEDCOLUMN",
            rows(4, 14, catalog, schema, table, column), r -> {
                // r[8] is read as the ADO type code and r[7] as the nullability flag. Only
                // Boolean.TRUE counts as nullable, so null gives columnNoNulls and "NO".
                // JDBCType.valueOf throws IllegalArgumentException when t is not a JDBC type code.
                int t = type(r[8]);
                boolean n = Boolean.TRUE.equals(r[7]);
                // COLUMN_SIZE falls back from r[9] to r[10], and NUM_PREC_RADIX is 10 exactly when
                // r[10] is present. Example: r[9] null and r[10] 5 give size 5 and radix 10.
                // DECIMAL_DIGITS takes r[11], REMARKS r[12], COLUMN_DEF r[6], CHAR_OCTET_LENGTH
                // r[9] and ORDINAL_POSITION r[4]. The two empty strings are JDBC's value for
                // "unknown".
                return new Object[] {r[0], r[1], r[2], r[3], t, JDBCType.valueOf(t).getName(),
                    r[9] != null ? r[9] : r[10], null, r[11], r[10] == null ? null : 10,
                    n ? columnNullable : columnNoNulls, r[12], r[6], null, null, r[9], r[4], n ? "YES" : "NO",
                    null, null, null, null, "", ""};
            });
    }

    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        // No pattern handling here (pat 0). Each rowset row is written as is, value i into column
        // i, with KEY_SEQ narrowed to short; rows keep the provider's order.
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,KEY_SEQ/2,PK_NAME",
            rows(28, 0, catalog, schema, table), r -> r);
    }

    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
        boolean approximate) throws SQLException
    {
        // The table goes in restriction slot 4, with slots 2 and 3 left null, and no argument is
        // treated as a pattern.
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,NON_UNIQUE/11,INDEX_QUALIFIER,INDEX_NAME,TYPE/2,"
            + "ORDINAL_POSITION/2,COLUMN_NAME,ASC_OR_DESC,CARDINALITY/20,PAGES/20,FILTER_CONDITION",
            rows(12, 0, catalog, schema, null, null, table), r -> {
                // Only Boolean.TRUE in r[5] marks a unique index; when unique is requested, every
                // other row is dropped by returning null. NON_UNIQUE is the negation, stored in a
                // /11 field. ASC_OR_DESC is "A" for r[9] 1, "D" for 2 and null otherwise.
                // CARDINALITY and PAGES become long.
                boolean u = Boolean.TRUE.equals(r[5]);
                // OLE DB index type 2 = hash
                return unique && !u ? null : new Object[] {r[0], r[1], r[2], !u, null, r[3],
                    num(r[6]) == 2 ? tableIndexHashed : tableIndexOther, r[7], r[8],
                    num(r[9]) == 1 ? "A" : num(r[9]) == 2 ? "D" : null, r[10], r[11], r[12]};
            });
    }

    /**
     * Schema and procedure may be patterns (pat 6). Because of the floor at 0, a null or 0 type
     * also gives 0, while 4 gives 3. REMARKS comes from r[4], and SPECIFIC_NAME repeats the
     * procedure name.
     */
    public java.sql.ResultSet getProcedures(String catalog, String schema, String procedure) throws SQLException {
        // OLE DB procedure types 1, 2, 3 are JDBC's 0, 1, 2
        return result("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,RESERVED1,RESERVED2,RESERVED3,REMARKS,"
            + "PROCEDURE_TYPE/2,SPECIFIC_NAME", rows(16, 6, catalog, schema, procedure),
            r -> new Object[] {r[0], r[1], r[2], null, null, null, r[4], Math.max(num(r[3]) - 1, 0), r[2]});
    }

    public java.sql.ResultSet getProcedureColumns(String catalog, String schema, String procedure, String column)
        throws SQLException
    {
        // pat 14 lets schema, procedure and column be patterns; catalog stays exact.
        return result("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,COLUMN_NAME,COLUMN_TYPE/2,DATA_TYPE/3,"
            + "TYPE_NAME,PRECISION/3,LENGTH/3,SCALE/2,RADIX/2,NULLABLE/2,REMARKS,COLUMN_DEF,SQL_DATA_TYPE/3,"
            + "SQL_DATETIME_SUB/3,CHAR_OCTET_LENGTH/3,ORDINAL_POSITION/3,IS_NULLABLE,SPECIFIC_NAME",
            rows(26, 14, catalog, schema, procedure, column), r -> {
                // r[7] is the type code, r[5] the direction and r[6] the nullability flag, where
                // only Boolean.TRUE is nullable. size falls back from r[8] to r[9] and fills both
                // PRECISION and LENGTH, and RADIX is 10 only when r[9] is present. d indexes an
                // array whose slot 0 is filler, so 1 to 4 map directly, e.g. 3 gives
                // procedureColumnOut; any other value, null included, gives
                // procedureColumnUnknown.
                int t = type(r[7]), d = num(r[5]);
                boolean n = Boolean.TRUE.equals(r[6]);
                Object size = r[8] != null ? r[8] : r[9];
                // OLE DB parameter types 1 in, 2 in/out, 3 out, 4 return
                return new Object[] {r[0], r[1], r[2], r[3],
                    d < 1 || d > 4 ? procedureColumnUnknown : new int[] {0, procedureColumnIn,
                        procedureColumnInOut, procedureColumnOut, procedureColumnReturn}[d],
                    t, JDBCType.valueOf(t).getName(), size, size, r[10], r[9] == null ? null : 10,
                    n ? procedureNullable : procedureNoNulls, r[11], null, null, null, r[8], r[4],
                    n ? "YES" : "NO", r[2]};
            });
    }

    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        // The foreign-key rowset's restrictions name the primary-key table first and the
        // foreign-key table second. Leaving the first three null and filling slots 3 to 5 selects
        // the keys this table holds.
        return keys(null, null, null, catalog, schema, table);
    }

    public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        // Only the three referenced-table restrictions are given, so the result holds the keys
        // that point at this table.
        return keys(catalog, schema, table);
    }

    private static final List<String> RULES = Arrays.asList("CASCADE", "RESTRICT", "SET NULL", "NO ACTION",
        "SET DEFAULT");

    // Foreign keys under the OLE DB restrictions r; RULES lists the rules in JDBC's order
    private java.sql.ResultSet keys(Object... r) throws SQLException {
        // No pattern handling (pat 0). k[0] to k[8] fill the first nine columns in order; FK_NAME
        // takes k[12] and PK_NAME takes k[11].
        return result("PKTABLE_CAT,PKTABLE_SCHEM,PKTABLE_NAME,PKCOLUMN_NAME,FKTABLE_CAT,FKTABLE_SCHEM,"
            + "FKTABLE_NAME,FKCOLUMN_NAME,KEY_SEQ/2,UPDATE_RULE/2,DELETE_RULE/2,FK_NAME,PK_NAME,DEFERRABILITY/2",
            rows(27, 0, r), k -> {
                // Example: "SET NULL" gives 2, importedKeySetNull. A text not in RULES, null or
                // different case included, gives -1 and becomes importedKeyNoAction. A df of null,
                // below 1 or above 3 becomes importedKeyNotDeferrable.
                int u = RULES.indexOf(k[9]), d = RULES.indexOf(k[10]), df = num(k[13]);
                return new Object[] {k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8],
                    u < 0 ? importedKeyNoAction : u, d < 0 ? importedKeyNoAction : d, k[12], k[11],
                    // OLE DB 1, 2, 3 are JDBC's 5, 6, 7
                    df < 1 || df > 3 ? importedKeyNotDeferrable : df + 4};
            });
    }

    public java.sql.ResultSet getSchemas() throws SQLException {
        // The rowset's first two values are swapped so the schema precedes its catalog, as JDBC's
        // layout has it.
        return result("TABLE_SCHEM,TABLE_CATALOG", rows(17, 0), r -> new Object[] {r[1], r[0]});
    }

    public java.sql.ResultSet getCatalogs() throws SQLException {
        return result("TABLE_CAT", rows(1, 0), r -> new Object[] {r[0]});
    }

    public java.sql.ResultSet getTableTypes() throws SQLException {
        // A fixed list that is never asked of the provider; r -> r writes each one-element row
        // unchanged.
        return result("TABLE_TYPE", Arrays.asList(new Object[] {"GLOBAL TEMPORARY"}, new Object[] {"SYSTEM TABLE"},
            new Object[] {"TABLE"}, new Object[] {"VIEW"}), r -> r);
    }

    public String getDatabaseProductName() throws SQLException { return prop("DBMS Name"); }
    public String getDatabaseProductVersion() throws SQLException { return prop("DBMS Version"); }

    // The k-th number in the product version, 0 when there is none
    private int version(int k) throws SQLException {
        // Leading non-digits are stripped, and the rest is split on runs of non-digits. Example:
        // "v 10.50.1600" gives 10, 50, 1600, so the major version is 10 and the minor 50. A text
        // with no digits leaves one empty piece, which gives 0.
        String[] v = getDatabaseProductVersion().replaceAll("^\\D+", "").split("\\D+");
        return k < v.length && !v[k].isEmpty() ? Integer.parseInt(v[k]) : 0;
    }

    public int getDatabaseMajorVersion() throws SQLException { return version(0); }
    public int getDatabaseMinorVersion() throws SQLException { return version(1); }
    public String getURL() { return mCon.mURL; }

    public String getUserName() throws SQLException {
        try {
            return prop("User ID");
        } catch (SQLException e) {
            // not in the connection string
            return null;
        }
    }

    public Connection getConnection() { return mCon; }
    public boolean isReadOnly() throws SQLException { return mCon.isReadOnly(); }
    public String getDriverName() { return "JDBC-ADO"; }
    public String getDriverVersion() { return "1.0"; }
    public int getDriverMajorVersion() { return 1; }
    public int getDriverMinorVersion() { return 0; }
    public int getJDBCMajorVersion() { return 4; }
    public int getJDBCMinorVersion() { return 2; }
    public int getSQLStateType() { return sqlStateSQL; }

    // Constant answers; those a subclass overrides keep their throws clause
    public boolean allProceduresAreCallable() { return false; }
    public boolean allTablesAreSelectable() { return false; }
    public boolean nullsAreSortedHigh() { return false; }
    public boolean nullsAreSortedLow() { return true; }
    public boolean nullsAreSortedAtStart() { return false; }
    public boolean nullsAreSortedAtEnd() { return false; }
    public boolean usesLocalFiles() throws SQLException { return false; }
    public boolean usesLocalFilePerTable() throws SQLException { return false; }
    public boolean supportsMixedCaseIdentifiers() { return false; }
    public boolean storesUpperCaseIdentifiers() { return false; }
    public boolean storesLowerCaseIdentifiers() { return false; }
    public boolean storesMixedCaseIdentifiers() { return true; }
    public boolean supportsMixedCaseQuotedIdentifiers() { return true; }
    public boolean storesUpperCaseQuotedIdentifiers() { return false; }
    public boolean storesLowerCaseQuotedIdentifiers() { return false; }
    public boolean storesMixedCaseQuotedIdentifiers() { return false; }
    public String getIdentifierQuoteString() { return "\""; }
    public String getSQLKeywords() { return ""; }
    public String getNumericFunctions() { return ""; }
    public String getStringFunctions() { return ""; }
    public String getSystemFunctions() { return ""; }
    public String getTimeDateFunctions() { return ""; }
    /**
     * This is the escape character regex honours, and one of the three characters that make rows
     * treat an argument as a pattern.
     */
    public String getSearchStringEscape() { return "\\"; }
    public String getExtraNameCharacters() { return ""; }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return false; }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return false; }
    public boolean supportsColumnAliasing() throws SQLException { return false; }
    public boolean nullPlusNonNullIsNull() { return true; }
    public boolean supportsConvert() throws SQLException { return false; }
    public boolean supportsConvert(int fromType, int toType) throws SQLException { return false; }
    public boolean supportsTableCorrelationNames() { return true; }
    public boolean supportsDifferentTableCorrelationNames() { return false; }
    public boolean supportsExpressionsInOrderBy() { return true; }
    public boolean supportsOrderByUnrelated() { return true; }
    public boolean supportsGroupBy() { return true; }
    public boolean supportsGroupByUnrelated() { return true; }
    public boolean supportsGroupByBeyondSelect() { return true; }
    public boolean supportsLikeEscapeClause() { return true; }
    public boolean supportsMultipleResultSets() { return false; }
    public boolean supportsMultipleTransactions() { return true; }
    public boolean supportsNonNullableColumns() { return true; }
    public boolean supportsMinimumSQLGrammar() { return true; }
    public boolean supportsCoreSQLGrammar() { return false; }
    public boolean supportsExtendedSQLGrammar() { return false; }
    public boolean supportsANSI92EntryLevelSQL() { return true; }
    public boolean supportsANSI92IntermediateSQL() { return false; }
    public boolean supportsANSI92FullSQL() { return false; }
    public boolean supportsIntegrityEnhancementFacility() { return false; }
    public boolean supportsOuterJoins() { return true; }
    public boolean supportsFullOuterJoins() { return false; }
    public boolean supportsLimitedOuterJoins() { return true; }
    public String getSchemaTerm() { return "schema"; }
    public String getProcedureTerm() { return "procedure"; }
    public String getCatalogTerm() { return "catalog"; }
    public boolean isCatalogAtStart() { return true; }
    public String getCatalogSeparator() { return "."; }
    public boolean supportsSchemasInDataManipulation() { return true; }
    public boolean supportsSchemasInProcedureCalls() { return true; }
    public boolean supportsSchemasInTableDefinitions() { return true; }
    public boolean supportsSchemasInIndexDefinitions() { return true; }
    public boolean supportsSchemasInPrivilegeDefinitions() { return true; }
    public boolean supportsCatalogsInDataManipulation() { return false; }
    public boolean supportsCatalogsInProcedureCalls() { return false; }
    public boolean supportsCatalogsInTableDefinitions() { return false; }
    public boolean supportsCatalogsInIndexDefinitions() { return false; }
    public boolean supportsCatalogsInPrivilegeDefinitions() { return false; }
    public boolean supportsPositionedDelete() { return false; }
    public boolean supportsPositionedUpdate() { return false; }
    public boolean supportsSelectForUpdate() { return false; }
    public boolean supportsStoredProcedures() { return true; }
    public boolean supportsSubqueriesInComparisons() { return true; }
    public boolean supportsSubqueriesInExists() { return true; }
    public boolean supportsSubqueriesInIns() { return true; }
    public boolean supportsSubqueriesInQuantifieds() { return true; }
    public boolean supportsCorrelatedSubqueries() { return true; }
    public boolean supportsUnion() { return true; }
    public boolean supportsUnionAll() { return true; }
    public boolean supportsOpenCursorsAcrossCommit() { return false; }
    public boolean supportsOpenCursorsAcrossRollback() { return false; }
    public boolean supportsOpenStatementsAcrossCommit() { return true; }
    public boolean supportsOpenStatementsAcrossRollback() { return true; }
    /**
     * In this group, 0 means no limit or an unknown one, as JDBC defines it.
     */
    public int getMaxBinaryLiteralLength() { return 0; }
    public int getMaxCharLiteralLength() { return 0; }
    public int getMaxColumnNameLength() { return 0; }
    public int getMaxColumnsInGroupBy() { return 0; }
    public int getMaxColumnsInIndex() { return 0; }
    public int getMaxColumnsInOrderBy() { return 0; }
    public int getMaxColumnsInSelect() { return 0; }
    public int getMaxColumnsInTable() { return 0; }
    public int getMaxConnections() { return 0; }
    public int getMaxCursorNameLength() { return 0; }
    public int getMaxIndexLength() { return 0; }
    public int getMaxSchemaNameLength() { return 0; }
    public int getMaxProcedureNameLength() { return 0; }
    public int getMaxCatalogNameLength() { return 0; }
    public int getMaxRowSize() { return 0; }
    public boolean doesMaxRowSizeIncludeBlobs() { return false; }
    public int getMaxStatementLength() { return 0; }
    public int getMaxStatements() { return 0; }
    public int getMaxTableNameLength() { return 0; }
    public int getMaxTablesInSelect() { return 0; }
    public int getMaxUserNameLength() { return 0; }
    public int getDefaultTransactionIsolation() { return java.sql.Connection.TRANSACTION_READ_COMMITTED; }
    public boolean supportsTransactions() { return true; }
    /**
     * Every level except TRANSACTION_NONE is reported as supported, including ints that are no
     * isolation constant.
     */
    public boolean supportsTransactionIsolationLevel(int level) { return level != java.sql.Connection.TRANSACTION_NONE; }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() { return false; }
    public boolean supportsDataManipulationTransactionsOnly() { return true; }
    public boolean dataDefinitionCausesTransactionCommit() { return false; }
    public boolean dataDefinitionIgnoredInTransactions() { return false; }
    /**
     * Only TYPE_SCROLL_SENSITIVE is refused; any other int, known type or not, is accepted.
     */
    public boolean supportsResultSetType(int type) { return type != java.sql.ResultSet.TYPE_SCROLL_SENSITIVE; }
    /**
     * concurrency is never looked at; the answer depends on the type alone.
     */
    public boolean supportsResultSetConcurrency(int type, int concurrency) { return supportsResultSetType(type); }
    public boolean ownUpdatesAreVisible(int type) { return true; }
    public boolean ownDeletesAreVisible(int type) { return false; }
    public boolean ownInsertsAreVisible(int type) { return false; }
    public boolean othersUpdatesAreVisible(int type) { return false; }
    public boolean othersDeletesAreVisible(int type) { return false; }
    public boolean othersInsertsAreVisible(int type) { return false; }
    public boolean updatesAreDetected(int type) { return false; }
    public boolean deletesAreDetected(int type) { return false; }
    public boolean insertsAreDetected(int type) { return false; }
    public boolean supportsBatchUpdates() { return false; }
    public boolean supportsSavepoints() { return false; }
    public boolean supportsNamedParameters() { return false; }
    public boolean supportsMultipleOpenResults() { return false; }
    public boolean supportsGetGeneratedKeys() { return false; }
    public boolean supportsResultSetHoldability(int h) { return h == java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT; }
    public int getResultSetHoldability() { return java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT; }
    public boolean locatorsUpdateCopy() { return false; }
    public boolean supportsStatementPooling() { return false; }
    public boolean supportsStoredFunctionsUsingCallSyntax() { return true; }
    public boolean autoCommitFailureClosesAllResultSets() { return false; }
    public boolean generatedKeyAlwaysReturned() { return false; }

    /**
     * Each of these throws at once, so callers get an exception rather than an empty result set.
     */
    public java.sql.ResultSet getColumnPrivileges(String c, String s, String t, String n) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getColumnPrivileges", false); }
    public java.sql.ResultSet getTablePrivileges(String c, String s, String t) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getTablePrivileges", false); }
    public java.sql.ResultSet getBestRowIdentifier(String c, String s, String t, int scope, boolean nullable) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getBestRowIdentifier", false); }
    public java.sql.ResultSet getVersionColumns(String c, String s, String t) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getVersionColumns", false); }
    public java.sql.ResultSet getCrossReference(String pc, String ps, String pt, String fc, String fs, String ft) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getCrossReference", false); }
    public java.sql.ResultSet getTypeInfo() throws SQLException { throw new UnsupportedException("DatabaseMetaData.getTypeInfo", false); }
    public java.sql.ResultSet getUDTs(String c, String s, String t, int[] types) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getUDTs", false); }
    public java.sql.ResultSet getSuperTypes(String c, String s, String t) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getSuperTypes", false); }
    public java.sql.ResultSet getSuperTables(String c, String s, String t) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getSuperTables", false); }
    public java.sql.ResultSet getAttributes(String c, String s, String t, String a) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getAttributes", false); }
    public RowIdLifetime getRowIdLifetime() throws SQLException { throw new UnsupportedException("DatabaseMetaData.getRowIdLifetime", false); }
    public java.sql.ResultSet getSchemas(String c, String s) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getSchemas(String, String)", false); }
    public java.sql.ResultSet getClientInfoProperties() throws SQLException { throw new UnsupportedException("DatabaseMetaData.getClientInfoProperties", false); }
    public java.sql.ResultSet getFunctions(String c, String s, String f) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getFunctions", false); }
    public java.sql.ResultSet getFunctionColumns(String c, String s, String f, String n) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getFunctionColumns", false); }
    public java.sql.ResultSet getPseudoColumns(String c, String s, String t, String n) throws SQLException { throw new UnsupportedException("DatabaseMetaData.getPseudoColumns", false); }

    public <T> T unwrap(Class<T> iface) throws SQLException { return Statement.cast(this, iface); }

    /**
     * True for any class or interface this object is an instance of, such as
     * java.sql.DatabaseMetaData.
     */
    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }
}

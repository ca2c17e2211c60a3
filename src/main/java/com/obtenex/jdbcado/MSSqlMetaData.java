/*
 * Metadata for SQL Server connections that inherits every catalog query unchanged and only fixes
 * capability flags: column add and drop, aliasing and every type conversion pair are reported as
 * supported, and local files are not used.
 */
package com.obtenex.jdbcado;

import java.sql.SQLException;

class MSSqlMetaData extends DatabaseMetaData {

    MSSqlMetaData (MSSqlConnection con, boolean dateAsTimestamp)
    {
        super(con, dateAsTimestamp);
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return true;
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return true;
    }

    public boolean supportsColumnAliasing() throws SQLException {
        return true;
    }

    public boolean supportsConvert() throws SQLException {
        return true;
    }

    public boolean supportsConvert(int type1, int type2) throws SQLException {
        return true;
    }

    public boolean usesLocalFiles () throws SQLException {
        return false;
    }

    public boolean usesLocalFilePerTable () throws SQLException {
        return false;
    }
}

// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.ado;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class Command {
    Connection con;
    private String sql;
    /**
     * A timeout that is never set stays 0, which the JDBC statement reads as no limit, unlike ADO,
     * whose CommandTimeout starts at 30 seconds.
     */
    private int to, ra = -1;
    private final Parameters ps = new Parameters();

    public void setActiveConnection(Connection c) throws SQLException { con = c; }

    public void setCommandText(String s) throws SQLException { sql = s; }

    public void setCommandTimeout(int s) throws SQLException { to = s; }

    public Parameters getParameters() throws SQLException { return ps; }

    public Parameter createParameter() throws SQLException { return new Parameter(); }

    public int getRecordsAffected() throws SQLException { return ra; }

    public int executeUpdate() throws SQLException {
        ResultSet r = run();
        if (r != null)
            r.getStatement().close();
        return ra;
    }

    /** Runs the text; gives the engine's rows (their statement left open for the caller) or null. */
    ResultSet run() throws SQLException {
        List<Parameter> l = ps.l;
        boolean call = false;
        for (Parameter p : l)
            call |= p.d > 1;
        try {
            PreparedStatement st = call ? con.c.prepareCall(sql) : con.c.prepareStatement(sql);
            st.setQueryTimeout(to);
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i).d > 1)
                    ((CallableStatement) st).registerOutParameter(i + 1, Types.OTHER);
                if (l.get(i).d % 2 == 1)
                    st.setObject(i + 1, l.get(i).in());
            }
            boolean rows = st.execute();
            ra = rows ? -1 : st.getUpdateCount();
            for (int i = 0; i < l.size(); i++)
                if (l.get(i).d > 1)
                    l.get(i).out(((CallableStatement) st).getObject(i + 1));
            con.getErrors().add(st.getWarnings());
            if (rows)
                return st.getResultSet();
            st.close();
            return null;
        } catch (SQLException e) {
            throw con.fail(e);
        }
    }
}

/*
 * Implements a JDBC prepared statement over an ADO command. The SQL is translated once into native
 * syntax and stored as the command text. Each working setter goes through getParm, which finds the
 * ADO parameter at the 1-based JDBC index or appends typed, null-valued parameters up to it; the
 * setter then stores the value and releases the parameter. Execution resets the statement, then,
 * under the connection lock, notifies the connection and runs the command, wrapping any recordset
 * through the connection's createResultSet. The SQL-taking execute variants, batching, metadata
 * and the LOB, ref, array, URL, national-string and XML setters throw UnsupportedException.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Parameter;
import com.obtenex.ado.Parameters;
import com.obtenex.jdbcado.enum_.SqlTypes;

import java.io.Reader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

class PreparedStatement extends Statement implements java.sql.PreparedStatement, IPreparedStatement{

    //------------------------- INITIALISATION --------------------------------------
    /*
     * Creates a new instance of PreparedStatement
     */
    PreparedStatement (String sql, Connection con) throws SQLException {
        // JDBC escapes are translated here, once per statement, according to mBJdbcEsc, not again
        // at each execution.
        super(con);
        mCmd.setCommandText(mCon.nativeSQL(sql,mBJdbcEsc));
    }

    PreparedStatement (String sql, Connection con,
                                int resultType, int resultConcurrency) throws SQLException
    {
        // Same as above, with the result type and concurrency handed to the base Statement first.
        super(con, resultType,resultConcurrency);
        mCmd.setCommandText(mCon.nativeSQL(sql,mBJdbcEsc));
    }

    //---------------------------- INTERNAL METHODS ----------------------------------

    // This is our entry point each time we'd like to set a parameter. We're taking care
    // here to create all parms of the correct type, mapping the JDBC type to the
    // ADO type with SqlTypes.mapToAdo.
    // Directions: 1 = adParamInput, 2 = adParamOutput, 3 = adParamInputOutput.

    protected Parameter getParm (int index, int parmType) throws SQLException {
        // Default overload: resets the type and asks for an input parameter with no explicit size.
        return getParm(index,parmType,true,1);
    }

    protected Parameter getParm (int index, int parmType, boolean updatePull) throws SQLException {
        // Input direction and no explicit size; updatePull chooses whether an existing parameter's
        // type is reset.
        return getParm(index,parmType,updatePull,1);
    }

     protected Parameter getParm (int index, int parmType, boolean updatePull, int paramDirection) throws SQLException {
         // Precision 0 means keep an existing parameter's size, or use the type's default size for
         // newly created ones.
         return getParm(index,parmType,updatePull,paramDirection,0);
     }

    protected Parameter getParm (int index, int parmType, boolean updatePull,
                                int paramDirection, int precision) throws SQLException
    {
        // p stays null until getItem succeeds; the catch below uses this to tell a missing slot
        // from a failure on an existing one.
        Parameter p = null;

        // Parameters in SQL query are numbered from 1 to n.
        // However, ADO parameters are numbered from 0 to n-1. So here, decrement the index so that
        // we access parameters correctly.

        if (index < 1) {
            // An index of 0 or below is rejected before any ADO call, so no parameters are created
            // for it.
            throw new JdbcAdoException("Invalid index value for accessing Statement parameter :" + index);
        }

        // We got 2 cases :
        // 1/ The parameter already exists with the correct index
        //  => Simply get the correct parameter then updates to correct values.
        // 2/ The parameter in represented index does not exist
        //	=> Create the missing ones up to that index; throw an exception if none can be created.

        Parameters ps = mCmd.getParameters();
        try {
            // If the lookup throws a SQLException, p is still null and control falls through to
            // the creation path below.
            p = ps.getItem(index-1);
            // The type is reset only when updatePull is true, as every setter passes, so setInt on
            // a slot first made by setString makes it INTEGER.
            if (updatePull) {
                p.setType(SqlTypes.mapToAdo(parmType, mCon.unicode));
            }
            // A nonzero precision, such as a string's length, resizes an existing parameter; 0
            // leaves its current size alone.
            if (precision != 0)
                p.setSize(precision);

            // DIRECTION UPDATES
            // ---------------------------------------------------
            // 1) Set direction to adParamReturnValue overrides any previous value
            // 2) Set direction to the value passed in ,but then if we previously
            //	  had the opposite direction,change to InOut
            // 3) Pass in InOut, overrides previous value.

            int currentDir = p.getDirection();
            // Worked case: a parameter already marked output (2) that is then set by an input
            // setter (1) becomes 3, input-output; an equal direction skips setDirection entirely.
            if (currentDir != paramDirection) {
                if (paramDirection == 1 && currentDir == 2)
                    paramDirection = 3;
                else if (paramDirection == 2 && currentDir == 1)
                    paramDirection = 3;
                p.setDirection(paramDirection);
            }
            // Only the collection is released here; the caller owns p and must release it, as
            // every setter does after storing its value.
            ps.release();
            return p;
        }
        catch (SQLException e) {
            // An error on a parameter that exists is passed on.
            if (p != null) { p.release(); ps.release(); throw e; }
        }

        // The parameter does not exist, create new ones starting after the
        // current number of parameters until we reach the requested index

        int cpt=0;
        // If the count cannot be read, cpt stays 0 and creation starts from the first slot.
        try { cpt = ps.getCount(); } catch (SQLException e) { }

        // Example: with 1 existing parameter and index 3, slot 2 is created and released, then
        // slot 3 is created and returned; both get the requested type and direction. If the count
        // already reaches index, the loop is skipped and the exception below is thrown.
        while (index > cpt) {
            p = mCmd.createParameter();

            // The mapping depends on the connection's unicode flag, so one JDBC type may become
            // different ADO types on different connections.
            p.setType(SqlTypes.mapToAdo(parmType, mCon.unicode));
            p.setDirection(paramDirection);
            // New slots start as null, so intermediate slots created to reach a higher index stay
            // bound to null unless set later.
            p.setValue(null);
            // precision is reassigned here, so the default size found for the first new slot is
            // reused for the later ones in this call.
            if (precision == 0)
                precision = SqlTypes.getDefaultParmSize(parmType);
            // Only positive sizes are applied; a zero or negative default leaves the size as ADO
            // set it.
            if (precision > 0)
                p.setSize(precision);
            // Slots are appended before the index check, so intermediate slots stay in the
            // collection even though their Java references are released.
            ps.append(p);
            cpt++;

            // If we've reached the desired parameter, stop now.
            // Otherwise release the intermediate parameter.

            if (cpt == index) {
                // The returned parameter is not released here; ownership passes to the caller.
                ps.release();
                return p;
            }
            else
                p.release();
        }
        ps.release();
        // Reached only when the loop adds nothing, that is, the lookup failed although the count
        // already covered index.
        throw new JdbcAdoException("Unable to access parameter at index " + index);
    }

    //---------------------------- JDBC INTERFACE -----------------------------------

    // Overriden methods from Statement
    @Override
    public java.sql.ResultSet executeQuery (String sql) throws SQLException {
        // The SQL was fixed at construction, so running other SQL through this object is refused;
        // the same holds for executeUpdate and execute with a string.
        throw new UnsupportedException("PreparedStatement.executeQuery(String sql)", false);
    }

    @Override
    public int executeUpdate (String sql) throws SQLException {
        throw new UnsupportedException("PreparedStatement.executeUpdate(String sql)", false);
    }

    @Override
    public boolean execute (String sql) throws SQLException {
        throw new UnsupportedException("PreparedStatement.execute(String sql)", false);
    }

    @Override
    public synchronized java.sql.ResultSet executeQuery () throws SQLException {
        // Only onExecute and the command run while holding the connection's monitor, so they stay
        // together against other code that synchronizes on the connection.
        reset();
        synchronized (mCon) {
            mCon.onExecute();
            // The wrapper is kept in mCurRs as well as returned; the connection picks the provider
            // class, which for SQL Server is an MSSqlResultSet, or null when no recordset came
            // back.
            mCurRs = mCon.createResultSet(createRs(),this);
        }
        return mCurRs;
    }

    @Override
    public synchronized int executeUpdate () throws SQLException {
        reset();
        synchronized (mCon) {
            mCon.onExecute();
            // Returns the command's update count directly; no result set is created.
            return mCmd.executeUpdate();
        }
    }

    @Override
    public synchronized void setNull (int index,int type) throws SQLException {
        // This overload sets an existing parameter's type and nulls its value.
        Parameter p = getParm(index,type);
        p.setNull();
        p.release();
    }

    @Override
    public synchronized void setBoolean (int index,boolean b) throws SQLException {
        // Each scalar setter follows one pattern: fetch or create the slot with the matching JDBC
        // type, store the value, release the reference.
        Parameter p = getParm(index,Types.BIT);
        p.setBoolean(b);
        p.release();
    }

    @Override
    public synchronized void setByte (int index,byte b) throws SQLException {
        Parameter p = getParm(index,Types.TINYINT);
        p.setByte(b);
        p.release();
    }

    @Override
    public synchronized void setShort (int index,short s) throws SQLException {
        Parameter p = getParm(index,Types.SMALLINT);
        p.setShort(s);
        p.release();
    }

    @Override
    public synchronized void setInt(int index,int i) throws SQLException {
        Parameter p = getParm(index,Types.INTEGER);
        p.setInt(i);
        p.release();
    }

    @Override
    public synchronized void setLong(int index,long l) throws SQLException {
        Parameter p = getParm(index,Types.BIGINT);
        p.setLong(l);
        p.release();
    }

    @Override
    public synchronized void setFloat(int index,float f) throws SQLException {
        Parameter p = getParm(index,Types.FLOAT);
        p.setFloat(f);
        p.release();
    }

    @Override
    public synchronized void setDouble(int index, double d) throws SQLException {
        Parameter p = getParm(index,Types.DOUBLE);
        p.setDouble(d);
        p.release();
    }

    @Override
    public synchronized void setBigDecimal(int index, BigDecimal bd) throws SQLException {
        Parameter p = getParm(index,Types.DECIMAL);
        p.setBigDecimal(bd);
        p.release();
    }

    @Override
    public synchronized void setString(int index, String s) throws SQLException {
        // The string's length becomes the parameter size, so "abc" gives 3; null or an empty
        // string gives 0, so an existing slot keeps its size and a new one gets the VARCHAR
        // default.
        Parameter p = getParm(index, Types.VARCHAR, true, 1,s == null ? 0 : s.length());
        p.setString(s);
        p.release();
    }

    @Override
    public synchronized void setBytes(int index, byte[] x) throws SQLException {
        // Same sizing rule as setString, using the array length; null gives 0.
        Parameter p = getParm(index, Types.VARBINARY, true, 1, x == null ? 0 : x.length);
        p.setBytes(x);
        p.release();
    }

    @Override
    public synchronized void setDate(int index, java.sql.Date d) throws SQLException {
        Parameter p = getParm(index,Types.DATE);
        // The java.sql value is converted by the adojni Date wrapper, and its getValue result is
        // what the parameter receives.
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(d);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setTime(int index, java.sql.Time t) throws SQLException {
        Parameter p = getParm(index,Types.TIME);
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(t);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setTimestamp(int index, java.sql.Timestamp t) throws SQLException {
        Parameter p = getParm(index,Types.TIMESTAMP);
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(t);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setAsciiStream(int index, java.io.InputStream istream, int len) throws SQLException {
        Parameter p = getParm(index,Types.LONGVARCHAR,true,1,len);
        // The stream goes through InputStream.updateParm with the mode flag given here; len is
        // both the declared size and the length passed on.
        InputStream.updateParm(p,0X01,istream,len);
        p.release();
    }

    @Override
    public synchronized void setUnicodeStream(int index, java.io.InputStream istream, int len) throws SQLException {
        Parameter p = getParm(index,Types.LONGVARCHAR,true,1,len);
        InputStream.updateParm(p,0X02,istream,len);
        p.release();
    }

    @Override
    public synchronized void setBinaryStream(int index, java.io.InputStream istream, int len) throws SQLException {
        Parameter p = getParm(index,Types.LONGVARBINARY,true,1,len);
        InputStream.updateParm(p,0X03,istream,len);
        p.release();
    }

    @Override
    public synchronized void clearParameters() throws SQLException {
        // Intentionally does nothing
    }

    @Override
    public synchronized void setObject(int index, Object value, int type, int scale) throws SQLException {
        Parameter p = getParm(index,type,true);
        // Scale is applied only for NUMERIC and DECIMAL and is narrowed to a byte before it is
        // set.
        if (type == Types.NUMERIC || type == Types.DECIMAL)
            p.setNumericScale((byte)scale);
        // The object is stored as given; only the slot's type came from the type argument.
        p.setValue(value);
        p.release();
    }

    @Override
    public synchronized void setObject(int index, Object value, int type) throws SQLException {
        Parameter p = getParm(index,type,true);
        p.setValue(value);
        p.release();
    }

    @Override
    public synchronized void setObject(int index, Object value) throws SQLException {
        // The JDBC type is derived from the value, and an existing parameter takes that type.
        Parameter p = getParm(index,SqlTypes.getJDBCTypeOfObject(value));
        p.setValue(value);
        p.release();
    }

    @Override
    public synchronized boolean execute () throws SQLException {
        reset();
        synchronized (mCon) {
            mCon.onExecute();
            // As in executeUpdate, the whole execution runs under the connection lock.
            return super.exec();
        }
    }

    @Override
    public synchronized void addBatch() throws SQLException {
        // Batching is not offered, so addBatch always throws.
        throw new UnsupportedException("PreparedStatement.addBatch", false);
    }

    @Override
    public synchronized void setCharacterStream(int index, Reader reader, int length) throws SQLException {
        // The size is twice the character count, so a length of 100 declares 200; the reader and
        // the original length go to updateParm.
        Parameter p = getParm(index,Types.LONGVARCHAR,true,1,length*2);
        InputStream.updateParm(p,reader,length);
        p.release();
    }

    @Override
    public synchronized void setRef (int index, java.sql.Ref r) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setRef", false);
    }

    @Override
    public synchronized void setBlob(int index, java.sql.Blob b) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setBlob()", false);
    }

    @Override
    public synchronized void setClob(int index, java.sql.Clob c) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setClob()", false);
    }

    @Override
    public synchronized void setArray (int index, java.sql.Array a) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setArray()", false);
    }

    @Override
    public void setURL (int index, java.net.URL u) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setURL()", false);
    }

    @Override
    public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException {
        // Neither parameter nor result metadata is offered before execution; both methods throw.
        throw new UnsupportedException("PreparedStatement.getParameterMetaData()", false);
    }

    @Override
    public synchronized java.sql.ResultSetMetaData getMetaData() throws SQLException {
        throw new UnsupportedException("PreparedStatement.getMetaData()", false);
    }

    @Override
    public synchronized void setDate(int index, java.sql.Date d, java.util.Calendar cal) throws SQLException {
        // The Calendar variants differ from the plain forms only by handing cal to the converter.
        Parameter p = getParm(index,Types.DATE);
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(d,cal);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setTime(int index, java.sql.Time t, java.util.Calendar cal) throws SQLException {
        Parameter p = getParm(index,Types.TIME);
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(t,cal);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setTimestamp(int index, java.sql.Timestamp t, java.util.Calendar cal) throws SQLException {
        Parameter p = getParm(index,Types.TIMESTAMP);
        com.obtenex.adojni.Date dt = new com.obtenex.adojni.Date(t,cal);
        p.setDate(dt.getValue());
        p.release();
    }

    @Override
    public synchronized void setNull(int index, int sqlType, String typeName) throws SQLException {
        // Like setNull(int,int), this overload resets the parameter's type to sqlType.
        Parameter p = getParm(index,sqlType, true);
        p.setNull();
        p.release();
    }

    @Override
    public synchronized void setAsciiStream(int index, java.io.InputStream istream, long len) throws SQLException {
        // The long-length overloads narrow len to int and delegate, so they share type, size and
        // stream handling with the int forms.
        setAsciiStream(index, istream, (int) len);
    }

    @Override
    public synchronized void setBinaryStream(int index, java.io.InputStream istream, long len) throws SQLException {
        setBinaryStream(index, istream, (int) len);
    }

    @Override
    public synchronized void setCharacterStream(int index, Reader reader, long len) throws SQLException {
        setCharacterStream(index, reader, (int) len);
    }

    @Override
    public void setRowId(int index, java.sql.RowId r) throws SQLException {
        // The row id, national string, NClob, reader- or stream-based Clob and Blob, SQLXML and
        // length-less stream setters all throw UnsupportedException.
        throw new UnsupportedException("PreparedStatement.setRowId", false);
    }

    @Override
    public void setNString(int index, String s) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNString", false);
    }

    @Override
    public void setNCharacterStream(int index, Reader reader, long len) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNCharacterStream", false);
    }

    @Override
    public void setNCharacterStream(int index, Reader reader) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNCharacterStream", false);
    }

    @Override
    public void setNClob(int index, java.sql.NClob c) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNClob", false);
    }

    @Override
    public void setNClob(int index, Reader reader, long len) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNClob", false);
    }

    @Override
    public void setNClob(int index, Reader reader) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setNClob", false);
    }

    @Override
    public void setClob(int index, Reader reader, long len) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setClob", false);
    }

    @Override
    public void setClob(int index, Reader reader) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setClob", false);
    }

    @Override
    public void setBlob(int index, java.io.InputStream istream, long len) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setBlob", false);
    }

    @Override
    public void setBlob(int index, java.io.InputStream istream) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setBlob", false);
    }

    @Override
    public void setSQLXML(int index, java.sql.SQLXML x) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setSQLXML", false);
    }

    @Override
    public void setAsciiStream(int index, java.io.InputStream istream) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setAsciiStream", false);
    }

    @Override
    public void setBinaryStream(int index, java.io.InputStream istream) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setBinaryStream", false);
    }

    @Override
    public void setCharacterStream(int index, Reader reader) throws SQLException {
        throw new UnsupportedException("PreparedStatement.setCharacterStream", false);
    }
}

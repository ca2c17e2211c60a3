/*
 * Reads the output parameters of a callable statement from the underlying ADO command and exposes
 * them through the JDBC callable-statement interface, on top of the inherited prepared-statement
 * behaviour. Output parameters are registered by position through the inherited getParm. Every
 * working getter fetches its parameter by 1-based JDBC position through getParmAt, converts the
 * value, and releases the COM parameter object in a finally block. The shared flag mWasNull
 * records whether the most recent getter saw a null: each getter clears it first through onGetXXX,
 * then sets it from a null result or from a ComException whose Type is 3, so wasNull has meaning
 * only right after a getter. Every overload that addresses a parameter by name throws
 * UnsupportedException, as do the typeName, Map, Class, Ref, Blob, Clob, Array, URL, RowId, NClob,
 * SQLXML, NString and stream forms.
 */
package com.obtenex.jdbcado;

import com.obtenex.ado.Parameter;
import com.obtenex.ado.Parameters;
import com.obtenex.ado.Recordset;
import com.obtenex.adojni.ComException;
import com.obtenex.jdbcado.enum_.SqlTypes;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The getters here only read parameters already held by the inherited mCmd, and none of them
 * executes the command. mCmd and mCon are inherited and never assigned in this class.
 */
class CallableStatement extends PreparedStatement
    implements java.sql.CallableStatement, ICallableStatement {
    
	/**
	 * Holds the answer for the last positional getter only. It is false after onGetXXX or reset,
	 * and true only when that getter's value was null or it caught a ComException of Type 3. A
	 * second getter call overwrites the answer for the first.
	 */
	protected boolean mWasNull = false;

	/**
	 * Only passes the SQL text and connection to PreparedStatement; this class adds no state
	 * beyond the null flag.
	 */
	CallableStatement(String sql, Connection con) throws SQLException {
	    super(sql, con);
	}
	
	/**
	 * The result-set type and concurrency go straight to PreparedStatement; nothing in this class
	 * reads them again.
	 */
	CallableStatement(String sql, Connection con,
		int resultSetType, int resultSetConcurrency) throws SQLException {
	    super(sql, con, resultSetType, resultSetConcurrency);
	}

	/**
	 * Every positional getter calls this first. Without it, a getter that succeeds with a non-null
	 * value would leave wasNull holding the previous getter's answer.
	 */
	protected void onGetXXX() {
	    mWasNull = false;
	}
	
	/**
	 * The flag is cleared before the inherited reset runs, so wasNull reports false afterwards
	 * instead of a value left by an earlier getter.
	 */
	protected void reset() throws SQLException {
	    mWasNull = false;
	    super.reset();
	}

	/**
	 * Makes the same getParm call as the scale overload, passing the JDBC type, and drops the
	 * returned COM reference at once. No numeric scale is set here, so whatever getParm leaves on
	 * the parameter stands.
	 */
	public synchronized void registerOutParameter(int parameterIndex, int sqlType)
		throws SQLException {
	    getParm(parameterIndex, sqlType, true, 2).release();
	}

	public synchronized void registerOutParameter(int parameterIndex, int sqlType, int scale)
		throws SQLException {
	    // The JDBC type is mapped to its ADO code, using the connection's unicode setting, only to
	    // decide whether a scale applies; getParm itself still receives the JDBC type.
	    int type = SqlTypes.mapToAdo(sqlType, mCon.unicode);
	    Parameter parm = getParm(parameterIndex, sqlType, true,
		    2);
            // only these mapped types carry a numeric scale
            if(type == 14 ||
        				type == 131)
		parm.setNumericScale((byte)scale);
	    // The reference from getParm is dropped whether or not a scale was set; parm must not be
	    // used after this.
	    parm.release();
	}

	/**
	 * Converts the 1-based JDBC position to ADO's 0-based item index, so position 1 reads item 0.
	 * The collection is released in the finally block even though one of its items is returned.
	 * The caller owns the returned Parameter and must release it, as each getter in this class
	 * does in its own finally block.
	 */
	Parameter getParmAt(int index) throws SQLException {
	    Parameters parms = mCmd.getParameters();
	    try {
		return parms.getItem(index - 1);
	    } finally {
		parms.release();
	    }
	}

	/**
	 * Registration by a user-defined type name always fails; output parameters can only be
	 * registered with the index-and-type or index-type-scale forms.
	 */
	public synchronized void registerOutParameter(int parameterIndex, int sqlType,
		String typeName) throws SQLException {
	    throw new UnsupportedException(
		    "CallableStatement.registerOutParameter with typeName", false);
	}

	/**
	 * Registration by name fails like every other method here that addresses a parameter by name,
	 * so output parameters are reachable only by position.
	 */
	public void registerOutParameter(String parameterName, int sqlType)
		throws SQLException {
	    throw new UnsupportedException(
		    "CallableStatement.registerOutParameter with Name", false);
	}

	public void registerOutParameter(String parameterName, int sqlType,
		int scale) throws SQLException {
	    throw new UnsupportedException(
		    "CallableStatement.registerOutParameter with Name", false);
	}

	/**
	 * Reports the flag left by the most recent positional getter, not by any particular parameter.
	 * Before any getter has run, or after reset, it is false.
	 */
	public synchronized boolean wasNull() throws SQLException {
	    return mWasNull;
	}

	/**
	 * A null string from ADO is returned as null and sets the flag. An empty string is not null,
	 * so it leaves wasNull false.
	 */
	public synchronized String getString(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		String value  = parm.getString();
		mWasNull = value == null;
		return value;
	    } finally {
		parm.release();
	    }
	}

	public synchronized boolean getBoolean(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		// The primitive getters cannot return null, so the conversion failing inside Parameter is
		// how they learn of a null value.
		return parm.getBoolean();
	    } catch(ComException e) {
		// A ComException of Type 3 becomes false with wasNull true. Any other ComException is
		// rethrown after the flag has been set back to false. In both cases the finally block
		// still releases the parameter.
		mWasNull = e.Type == 3;
		if(mWasNull) return false;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized byte getByte(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getByte();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		// Returning 0 for null follows the JDBC rule for primitive getters; only wasNull tells a
		// stored 0 from a null.
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized short getShort(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getShort();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized int getInt(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getInt();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Same pattern as the other primitive getters: a Type 3 failure yields 0 with the flag set,
	 * and a failure of any other Type propagates to the caller.
	 */
	public synchronized long getLong(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getLong();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized float getFloat(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getFloat();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		// For float and double the null result widens to 0.0, so a stored zero and a null are
		// again told apart only through wasNull.
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized double getDouble(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return parm.getDouble();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return 0;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized BigDecimal getBigDecimal(int parameterIndex, int scale)
		throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		// Negative values are truncated toward zero as well: -12.345 with scale 1 gives -123.45,
		// then -123, then -12.3. A value with fewer decimals is padded, so 5 with scale 2 gives
		// 500 and then 5.00.
		BigDecimal value = parm.getBigDecimal();
		mWasNull = value == null;
		// A null value is returned as null, and a scale of 0 returns the value exactly as read.
		// Otherwise the value is cut to the scale asked for: 12.345 with scale 1 becomes 123,
		// which is then rebuilt as 12.3.
		if(mWasNull || scale == 0) return value;
		else return new BigDecimal(value.movePointRight(
			scale).toBigInteger(), scale);
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Returns the value with whatever scale ADO supplied. Unlike the two-argument form, it neither
	 * truncates nor pads.
	 */
	public synchronized BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		BigDecimal value = parm.getBigDecimal();
		mWasNull = value == null;
		return value;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * The array from Parameter.getBytes is handed back as it is; a null array sets the flag.
	 */
	public synchronized byte[] getBytes(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		byte[] value = parm.getBytes();
		mWasNull = value == null;
		return value;
	    } finally {
		parm.release();
	    }
	}

	public synchronized Date getDate(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		// The ADO date is converted through com.obtenex.adojni.Date. Date, Time and Timestamp all
		// read the same getDate() value and differ only in the conversion applied.
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlDate();
	    } catch(ComException e) {
		// Unlike the string and decimal getters, dates signal null through a ComException of Type
		// 3 rather than a null return; the getter then returns null with wasNull true.
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized Time getTime(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlTime();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Time and Timestamp follow the same path as getDate. A change to null handling has to be
	 * repeated in all six date getters, including the three Calendar forms.
	 */
	public synchronized Timestamp getTimestamp(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlTimestamp();
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Returns the raw ADO value without conversion. The one exception is a Recordset value, which
	 * the connection wraps into a JDBC result set tied to this statement. A null value sets the
	 * flag and is returned as null.
	 */
	public synchronized Object getObject(int parameterIndex) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		Object value = parm.getValue();
		mWasNull = value == null;
		// The instanceof test is reached only for a non-null value; any object that is not a
		// Recordset is returned exactly as Parameter.getValue produced it.
		if(!mWasNull && value instanceof Recordset)
		    return mCon.createResultSet((Recordset)value, this);
		else return value;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Identical to getDate(int) except that the Calendar is handed to the converter's getSqlDate;
	 * a ComException is handled the same way.
	 */
	public synchronized Date getDate(int parameterIndex, Calendar cal) throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlDate(cal);
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * The Calendar goes to getSqlTime in the same way. Null detection and the release of the
	 * parameter match the other date getters.
	 */
	public synchronized Time getTime(int parameterIndex, Calendar cal)
		throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlTime(cal);
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	public synchronized Timestamp getTimestamp(int parameterIndex, Calendar cal)
		throws SQLException {
	    onGetXXX();
	    Parameter parm = getParmAt(parameterIndex);
	    try {
		return new com.obtenex.adojni.Date(parm.getDate()).getSqlTimestamp(cal);
	    } catch(ComException e) {
		mWasNull = e.Type == 3;
		if(mWasNull) return null;
		else throw e;
	    } finally {
		parm.release();
	    }
	}

	/**
	 * Type-map lookup is not offered. This method and the positional Ref, Blob, Clob and Array
	 * getters below throw without touching the parameter or the null flag.
	 */
	public synchronized Object getObject(int parameterIndex, Map map) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject", false);
	}

	public synchronized Ref getRef(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getRef", false);
	}

	public synchronized Blob getBlob(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getBlob", false);
	}

	public synchronized Clob getClob(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getClob", false);
	}

	public synchronized Array getArray(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getArray", false);
	}

	/**
	 * Named registration with a type name fails like the other named registration forms.
	 */
	public void registerOutParameter(String parameterName, int sqlType,
		String typeName) throws SQLException {
	    throw new UnsupportedException(
	    "CallableStatement. registerOutParameter (String parameterName, int sqlType, String typeName)", false);	
	}

	/**
	 * URL output values are refused even by position, although the positional getters above this
	 * one work.
	 */
	public URL getURL(int parameterIndex) throws SQLException {
	    throw new UnsupportedException(
	    "CallableStatement.getURL(int parameterIndex)", false);
	}

	/**
	 * This setter and the named setters that follow all throw. Values are bound by position
	 * through the setters that java.sql.PreparedStatement requires of the inherited class.
	 */
	public void setURL(String parameterName, URL val) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setURL(String parameterName, java.net.URL val)", false);

	}

	public void setNull(String parameterName, int sqlType) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNull(String parameterName, int sqlType)", false);

	}

	public void setBoolean(String parameterName, boolean x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBoolean(String parameterName, boolean x)", false);

	}

	public void setByte(String parameterName, byte x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setByte(String parameterName, byte x", false);

	}

	public void setShort(String parameterName, short x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setShort(String parameterName, short x)", false);

	}

	public void setInt(String parameterName, int x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setInt(String parameterName, int x)", false);

	}

	public void setLong(String parameterName, long x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setLong(String parameterName, long x)", false);

	}

	public void setFloat(String parameterName, float x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setFloat(String parameterName, float x)", false);

	}

	public void setDouble(String parameterName, double x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setDouble(String parameterName, double x)", false);

	}

	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBigDecimal(String parameterName, BigDecimal x)", false);

	}

	public void setString(String parameterName, String x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setString(String parameterName, String x)", false);

	}

	public void setBytes(String parameterName, byte[] x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBytes(String parameterName, byte x[])", false);

	}

	public void setDate(String parameterName, Date x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setDate(String parameterName, java.sql.Date x)", false);

	}

	public void setTime(String parameterName, Time x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setTime(String parameterName, java.sql.Time x)", false);

	}

	public void setTimestamp(String parameterName, Timestamp x)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.setTimestamp(String parameterName, java.sql.Timestamp x)", false);

	}

	public void setAsciiStream(String parameterName, java.io.InputStream x,
		int length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setAsciiStream(String parameterName, java.io.InputStream x, int length)", false);

	}

	public void setBinaryStream(String parameterName, java.io.InputStream x,
		int length) throws SQLException {
	     throw new UnsupportedException("CallableStatement.setBinaryStream(String parameterName, java.io.InputStream x,int length)", false);
	}

	public void setObject(String parameterName, Object x, int targetSqlType,
		int scale) throws SQLException {
	    throw new UnsupportedException(
		"CallableStatement.setObject(String parameterName, Object x, int targetSqlType, int scale)", false);
	
	}

	public void setObject(String parameterName, Object x, int targetSqlType)
		throws SQLException {
	    throw new UnsupportedException(
		"CallableStatement.setObject(String parameterName, Object x, int targetSqlType)", false);
	
	}

	public void setObject(String parameterName, Object x) throws SQLException {
	    throw new UnsupportedException(
	    "CallableStatement.setObject(String parameterName, Object x)", false);
	}
	
	public void setCharacterStream(String parameterName, java.io.Reader reader, int length)
		throws SQLException {
	    throw new UnsupportedException(
	    "CallableStatement.setCharacterStream(String parameterName, java.io.Reader reader,int length)", false);
	
	}

	public void setDate(String parameterName, Date x, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject",false);
		
	}


	public void setTime(String parameterName, Time x, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.setDate(String parameterName, java.sql.Date x, Calendar cal)", false);

	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.setTimestamp(String parameterName, java.sql.Timestamp x, Calendar cal)", false);

	}

	public void setNull(String parameterName, int sqlType, String typeName)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNull (String parameterName, int sqlType, String typeName)", false);

	}

	/**
	 * The named getters that follow all throw before calling onGetXXX. After one of them fails,
	 * wasNull still reports the last positional getter.
	 */
	public String getString(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getString(String parameterName)", false);

	}

	public boolean getBoolean(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getBoolean(String parameterName)", false);
	}

	public byte getByte(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getByte(String parameterName)", false);

	}

	public short getShort(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getShort(String parameterName)", false);

	}

	public int getInt(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getInt(String parameterName)", false);

	}

	public long getLong(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getLong(String parameterName)", false);

	}

	public float getFloat(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getFloat(String parameterName)", false);

	}

	public double getDouble(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getDouble(String parameterName)", false);

	}

	public byte[] getBytes(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getBytes(String parameterName)", false);

	}

	public Date getDate(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getDate(String parameterName)", false);

	}

	public Time getTime(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getTime(String parameterName)", false);

	}

	public Timestamp getTimestamp(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getTimestamp(String parameterName)", false);

	}

	public Object getObject(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject(String parameterName)", false);

	}

	public BigDecimal getBigDecimal(String parameterName)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getBigDecimal(String parameterName)", false);

	}

	public Object getObject(String parameterName, Map map)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject (String parameterName, java.util.Map map)", false);
	
	}

	public Ref getRef(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getRef (String parameterName)", false);
	}

	public Blob getBlob(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getBlob (String parameterName)", false);

	}

	public Clob getClob(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getClob (String parameterName)", false);

	}

	public Array getArray(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getArray (String parameterName)", false);

	}

	public Date getDate(String parameterName, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getDate(String parameterName, Calendar cal)", false);

	}

	public Time getTime(String parameterName, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getTime(String parameterName, Calendar cal)", false);
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal)
		throws SQLException {
	    throw new UnsupportedException("CallableStatement.getTimestamp(String parameterName, Calendar cal)", false);

	}

	
	public URL getURL(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getURL(String parameterName)", false);

	}

	/**
	 * RowId access is refused both by position and by name.
	 */
	public java.sql.RowId getRowId(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getRowId", false);
	}

	public java.sql.RowId getRowId(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getRowId", false);
	}

	public void setRowId(String parameterName, java.sql.RowId x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setRowId", false);
	}

	/**
	 * The setters taking a name for national-character strings, character streams, NClob, Clob and
	 * Blob values all throw.
	 */
	public void setNString(String parameterName, String value) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNString", false);
	}

	public void setNCharacterStream(String parameterName, java.io.Reader value, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNCharacterStream", false);
	}

	public void setNCharacterStream(String parameterName, java.io.Reader value) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNCharacterStream", false);
	}

	public void setNClob(String parameterName, java.sql.NClob value) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNClob", false);
	}

	public void setNClob(String parameterName, java.io.Reader reader, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNClob", false);
	}

	public void setNClob(String parameterName, java.io.Reader reader) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setNClob", false);
	}

	public void setClob(String parameterName, java.io.Reader reader, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setClob", false);
	}

	public void setClob(String parameterName, java.io.Reader reader) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setClob", false);
	}

	public void setClob(String parameterName, Clob x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setClob", false);
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBlob", false);
	}

	public void setBlob(String parameterName, java.io.InputStream inputStream) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBlob", false);
	}

	public void setBlob(String parameterName, Blob x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBlob", false);
	}

	/**
	 * NClob, SQLXML and NString values are refused by position as well as by name; of the shown
	 * getters, getString(int) is the one that reads text.
	 */
	public java.sql.NClob getNClob(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNClob", false);
	}

	public java.sql.NClob getNClob(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNClob", false);
	}

	public void setSQLXML(String parameterName, java.sql.SQLXML xmlObject) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setSQLXML", false);
	}

	public java.sql.SQLXML getSQLXML(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getSQLXML", false);
	}

	public java.sql.SQLXML getSQLXML(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getSQLXML", false);
	}

	public String getNString(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNString", false);
	}

	public String getNString(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNString", false);
	}

	public java.io.Reader getNCharacterStream(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNCharacterStream", false);
	}

	public java.io.Reader getNCharacterStream(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getNCharacterStream", false);
	}

	/**
	 * Character streams are refused by position too, so text output is read through getString(int)
	 * instead.
	 */
	public java.io.Reader getCharacterStream(int parameterIndex) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getCharacterStream", false);
	}

	public java.io.Reader getCharacterStream(String parameterName) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getCharacterStream", false);
	}

	/**
	 * Stream setters taking a name fail with or without a length, like the other named setters.
	 */
	public void setAsciiStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setAsciiStream", false);
	}

	public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setAsciiStream", false);
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBinaryStream", false);
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setBinaryStream", false);
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setCharacterStream", false);
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
	    throw new UnsupportedException("CallableStatement.setCharacterStream", false);
	}

	/**
	 * The typed getObject forms fail by position and by name. Among the working getters,
	 * getObject(int) is the one that reads a value without choosing its Java type up front.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject", false);
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
	    throw new UnsupportedException("CallableStatement.getObject", false);
	}
}

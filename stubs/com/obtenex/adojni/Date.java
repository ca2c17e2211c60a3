// Stand-in for ADO's Java binding (the maker's binding to Windows COM, which cannot be had
// here); it runs on HSQLDB.
package com.obtenex.adojni;

import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/** An OLE Automation date: days since 1899-12-30 00:00 local time, the fraction the time of day. */
public class Date {
    private static final LocalDateTime E = LocalDateTime.of(1899, 12, 30, 0, 0);
    private final double v;

    public Date(java.util.Date d) { this(d, null); }

    public Date(java.util.Date d, Calendar c) {
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(d.getTime()), z(c));
        long n = ChronoUnit.DAYS.between(E, t.toLocalDate().atStartOfDay());
        double f = t.toLocalTime().toNanoOfDay() / 864e11;
        // below 0 the fraction still counts forward from midnight
        v = n < 0 ? n - f : n + f;
    }

    public Date(double d) { v = d; }

    public double getValue() throws SQLException { return v; }

    public java.sql.Date getSqlDate() throws SQLException { return getSqlDate(null); }

    public java.sql.Date getSqlDate(Calendar c) throws SQLException { return new java.sql.Date(ms(t().toLocalDate().atStartOfDay(), c)); }

    public java.sql.Time getSqlTime() throws SQLException { return getSqlTime(null); }

    public java.sql.Time getSqlTime(Calendar c) throws SQLException { return new java.sql.Time(ms(t().with(LocalDate.of(1970, 1, 1)), c)); }

    public java.sql.Timestamp getSqlTimestamp() throws SQLException { return getSqlTimestamp(null); }

    public java.sql.Timestamp getSqlTimestamp(Calendar c) throws SQLException { return new java.sql.Timestamp(ms(t(), c)); }

    private LocalDateTime t() {
        long n = (long) v;
        return E.plusDays(n).plusNanos(Math.round(Math.abs(v - n) * 864e5) * 1000000);
    }

    private static ZoneId z(Calendar c) { return c == null ? ZoneId.systemDefault() : c.getTimeZone().toZoneId(); }

    private static long ms(LocalDateTime t, Calendar c) { return t.atZone(z(c)).toInstant().toEpochMilli(); }
}

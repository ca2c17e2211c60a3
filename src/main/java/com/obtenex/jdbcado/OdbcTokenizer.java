/*
 * parse makes a tokenizer for one text and one pass. scan copies characters and hands each '{' to
 * escape, which scans the body recursively to its '}' and rewrites it by keyword. scan and escape
 * share the cursor mPos, so escape must step past the closing brace itself. Quoted runs are copied
 * in one step, so braces inside them never start or end an escape.
 */
package com.obtenex.jdbcado;

import java.sql.SQLException;

/**
 * Rewrites the JDBC escapes of an SQL text into the provider's syntax. Text inside string
 * literals and quoted identifiers is copied unchanged; escapes may nest.
 */
class OdbcTokenizer {

    private final String mSql;
    private final char mDateTimeQuote;
    private final char mIdentifierQuote;
    private int mPos = 0;

    private OdbcTokenizer(String sql, char dateTimeQuote, char identifierQuote) {
        mSql = sql;
        mDateTimeQuote = dateTimeQuote;
        mIdentifierQuote = identifierQuote;
    }

    /**
     * {d 'v'}, {t 'v'} and {ts 'v'} become v between date-time quotes, {fn f(..)} f(..),
     * {oj ..} the join, {escape 'c'} escape 'c'; any other escape, {call ..} among them, stays.
     */
    static String parse(String sql, char dateTimeQuote, char identifierQuote) throws SQLException {
        return new OdbcTokenizer(sql, dateTimeQuote, identifierQuote).scan(false);
    }

    /** Copies up to the end, or, when nested, up to the brace that closes the escape. */
    private String scan(boolean nested) throws SQLException {
        StringBuilder out = new StringBuilder();
        while (mPos < mSql.length()) {
            char c = mSql.charAt(mPos);
            // The '}' stays unread here; escape consumes it.
            if (c == '}' && nested)
                return out.toString();
            mPos++;
            if (c == '{') {
                out.append(escape());
                continue;
            }
            out.append(c);
            if (c == '\'' || c == mIdentifierQuote) {
                // a doubled quote inside a literal reads as the end of one and the start of
                // the next, which copies it unchanged
                int end = mSql.indexOf(c, mPos);
                // An unclosed quote copies everything to the end of the text.
                end = end < 0 ? mSql.length() : end + 1;
                out.append(mSql, mPos, end);
                mPos = end;
            }
        }
        if (nested)
            throw new JdbcAdoException("Missing '}' in " + mSql);
        return out.toString();
    }

    private String escape() throws SQLException {
        String body = scan(true).trim();
        mPos++;
        int end = 0;
        // The keyword is the leading letters, lowercased, so {FN ...} works like {fn ...}. Example
        // with '#' as the date-time quote: {d 'v'} gives #v#. The first and last characters of
        // rest are dropped whatever they are, and a rest shorter than two characters makes
        // substring throw.
        while (end < body.length() && Character.isLetter(body.charAt(end)))
            end++;
        String keyword = body.substring(0, end).toLowerCase();
        String rest = body.substring(end).trim();
        switch (keyword) {
            case "d": case "t": case "ts":
                return mDateTimeQuote + rest.substring(1, rest.length() - 1) + mDateTimeQuote;
            case "fn": case "oj":
                return rest;
            case "escape":
                return body;
            default:
                // Nested escapes inside body have already been rewritten and body trimmed; only
                // the braces are restored.
                return "{" + body + "}";
        }
    }
}

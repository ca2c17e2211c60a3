/*
 * Opens a connection through a jdbc:ado: URL, then creates a FRUIT table and inserts three rows by
 * reusing one PreparedStatement. It then prints the rows back in ID order. The try-with-resources
 * closes only the connection; the statement, prepared statement and result set are never closed
 * explicitly.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/** Connects through DriverManager, writes three rows and prints them back. */
public class Example {
    public static void main(String[] args) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:ado:Provider=SQLOLEDB;Data Source=mem:example")) {
            Statement st = con.createStatement();
            st.executeUpdate("CREATE TABLE FRUIT (ID INT PRIMARY KEY, NAME VARCHAR(20), PRICE DECIMAL(6,2))");
            PreparedStatement ins = con.prepareStatement("INSERT INTO FRUIT VALUES (?, ?, ?)");
            String[] names = {"apple", "pear", "plum"};
            for (int i = 0; i < names.length; i++) {
                ins.setInt(1, i + 1);
                ins.setString(2, names[i]);
                // The price is 1.25 times the ID, so the rows get 1.25, 2.50 and 3.75. BigDecimal
                // keeps every value exact at two decimals.
                ins.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(java.math.BigDecimal.valueOf(i + 1)));
                ins.executeUpdate();
            }
            ResultSet rs = st.executeQuery("SELECT ID, NAME, PRICE FROM FRUIT ORDER BY ID");
            while (rs.next())
                System.out.println(rs.getInt(1) + " " + rs.getString("NAME") + " " + rs.getBigDecimal(3));
        }
    }
}

/*
 * Holds a fixed email address and password as shared public constants.
 */
package tj.com.haloul.service;

public class Config {
    public static final String EMAIL = "sender@mail.example";
    public static final String PASSWORD = "YOUR_PASSWORD";
}

/*
 * Holds a zero-length int table in a public, non-final static field that any code may replace.
 */
package app.baseandroid.common.utils;

/**
 * Tables handed to the native DigestUtils functions. The stand-in library uses none, so the table
 * is empty.
 */
public class EncodedTables {
    public static int[] encodedTable4 = new int[0];
}

/*
 * Native string encoder and decoder that take an int table. The library loads once, when the class
 * initializes.
 */
package app.baseandroid.common.utils;

public class DigestUtils {

  static {
    System.loadLibrary("eyunsz");
  }
  public static void init(){
  }
  public static native String getXORCodeXVer2(String str, int[] encodedTable);

  public static native String getXORDeCodeVer2(String str, int[] encodedTable);

}

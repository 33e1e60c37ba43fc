/*
 * Holds constant integer ids, 0 through 3, one for each named binding variable.
 */
package com.dalnoren.haima;

@SuppressWarnings("all")
public class BR {
  public static final int _all = 0;

  public static final int itemMap = 1;

  public static final int presenter = 2;

  public static final int user = 3;
}

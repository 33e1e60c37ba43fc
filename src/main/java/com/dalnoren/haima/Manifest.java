/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.dalnoren.haima;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dalnoren.haima.permission.JPUSH_MESSAGE";
  }
}

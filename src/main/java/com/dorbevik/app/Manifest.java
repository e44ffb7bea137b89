/*
 * Holds the app's two custom permission name strings, each prefixed with the application id.
 */
package com.dorbevik.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorbevik.app.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.dorbevik.app.permission.MIPUSH_RECEIVE";
  }
}

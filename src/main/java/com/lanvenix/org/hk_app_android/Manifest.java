/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.lanvenix.org.hk_app_android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.lanvenix.org.hk_app_android.permission.C2D_MESSAGE";
  }
}

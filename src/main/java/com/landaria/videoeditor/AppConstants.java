/*
 * Build constants for a release build: application id, build type, an empty flavor, version code
 * and name, with debug turned off.
 */
package com.landaria.videoeditor;

public final class AppConstants {
  public static final String APPLICATION_ID = "best.nature.wallpapers.flowers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "v1.0.1";
  public static final boolean DEBUG = false;
}

/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.evvevik.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evvevik.common";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean IS_DEBUG = false;
  // Field from default config.
  public static final String PERMISSION_HEALTH = "PERMISSION_HEALTH";
}

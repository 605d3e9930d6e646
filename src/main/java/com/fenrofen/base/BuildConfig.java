package com.fenrofen.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenrofen.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ui16";
  public static final boolean APP_CHANNEL_IS_GOOGLE = true;
}

package com.cytedex.timer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cytedex.timer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "iDoTimer";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  // Field from build type: release
  public static final String TT_APPID = "YOUR_TT_APP_ID";
  // Field from build type: release
  public static final String GDT_APPID = "YOUR_GDT_APP_ID";
}

package com.bravevan.myapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ap.advsyra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "syracuse";
  public static final int VERSION_CODE = 1032210272;
  public static final String VERSION_NAME = "4.3.3";
}

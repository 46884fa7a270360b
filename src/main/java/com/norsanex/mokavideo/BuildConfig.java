package com.norsanex.mokavideo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.norsanex.mokavideo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "googleplay";

  public static final int VERSION_CODE = 40;

  public static final String VERSION_NAME = "1.5.4";
}

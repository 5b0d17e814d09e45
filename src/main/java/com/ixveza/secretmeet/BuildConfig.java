package com.ixveza.secretmeet;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ixveza.secretmeet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "my_huawei";
  public static final int VERSION_CODE = 86;
  public static final String VERSION_NAME = "1.98";
  public static final boolean DEBUG = false;
}

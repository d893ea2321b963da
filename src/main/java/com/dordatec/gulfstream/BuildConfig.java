package com.dordatec.gulfstream;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.vorsicher.securityapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "italy";
  public static final int VERSION_CODE = 55;
  public static final String VERSION_NAME = "2.1.0";
  public static final boolean IS_VORSICHER = true;
  public static final int VORSICHER_TYPE = 1;
  public static final String HOST = "https://service.example/api/v11/";
}

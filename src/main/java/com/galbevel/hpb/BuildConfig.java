package com.galbevel.hpb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.GiantGroup.app.TorlaNix2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 230018100;
  public static final String VERSION_NAME = "1.8.1.1";
  public static final String AVATAR_LOCATION = "https://files.rideapp.example/avatar/avatar-%s.jpeg";
}

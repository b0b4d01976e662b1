package com.galbevel.hpb.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galbevel.hpb.account";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 230018100;
  public static final String VERSION_NAME = "1.8.1.1";
  public static final String COGNITO_FEDERATED_HOSTED_UI_ENDPOINT = "https://rideapp-uat.auth.example/login?client_id=YOUR_CLIENT_ID&response_type=code&scope=aws.cognito.signin.user.admin+openid&redirect_uri=rideapp://main";
}

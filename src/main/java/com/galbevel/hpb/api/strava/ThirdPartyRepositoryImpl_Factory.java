package com.galbevel.hpb.api.strava;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyRepositoryImpl_Factory implements Factory<ThirdPartyRepositoryImpl> {
  public final Provider<TransferUtility> transferUtilityProvider;

  public final Provider<AWSMobileClient> awsMobileClientProvider;

  public final Provider<StravaApi> stravaApiProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public ThirdPartyRepositoryImpl_Factory(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<StravaApi> stravaApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.transferUtilityProvider = transferUtilityProvider;
    this.awsMobileClientProvider = awsMobileClientProvider;
    this.stravaApiProvider = stravaApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public ThirdPartyRepositoryImpl get() {
    // TransferUtility and AWSMobileClient are wrapped lazily, so neither is created until the
    // repository first reads it, and each wrapper then caches its value; StravaApi and
    // PreferenceStore are resolved right away. Every get builds fresh wrappers, so caching is per
    // repository instance.
    return newInstance(
        DoubleCheck.lazy(transferUtilityProvider),
        DoubleCheck.lazy(awsMobileClientProvider),
        stravaApiProvider.get(),
        preferenceStoreProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get is called.
   */
  public static ThirdPartyRepositoryImpl_Factory create(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<StravaApi> stravaApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new ThirdPartyRepositoryImpl_Factory(
        transferUtilityProvider,
        awsMobileClientProvider,
        stravaApiProvider,
        preferenceStoreProvider);
  }

  public static ThirdPartyRepositoryImpl newInstance(
      Lazy<TransferUtility> transferUtilityProvider,
      Lazy<AWSMobileClient> awsMobileClientProvider,
      StravaApi stravaApi,
      PreferenceStore preferenceStore) {
    return new ThirdPartyRepositoryImpl(
        transferUtilityProvider, awsMobileClientProvider, stravaApi, preferenceStore);
  }
}

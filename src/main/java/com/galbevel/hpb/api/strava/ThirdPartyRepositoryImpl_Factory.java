/*
 * Builds ThirdPartyRepositoryImpl instances from five providers: an AWS mobile client, a Strava
 * API, a preference store, Firebase analytics and a Context. create and the constructor only store
 * the providers; nothing is resolved until get runs. get then pulls the four eager dependencies,
 * wraps the AWS provider, and passes everything to newInstance. newInstance calls the repository
 * constructor with the arguments in the order it received them.
 */
package com.galbevel.hpb.api.strava;

import com.amazonaws.mobile.client.AWSMobileClient;
import android.content.Context;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyRepositoryImpl_Factory implements Factory<ThirdPartyRepositoryImpl> {
  /**
   * Kept as a provider rather than an instance so that get can hand the repository a deferred
   * handle instead of a resolved client.
   */
  public final Provider<AWSMobileClient> awsMobileClientProvider;

  public final Provider<StravaApi> stravaApiProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public final Provider<Context> contextProvider;

  public ThirdPartyRepositoryImpl_Factory(
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<StravaApi> stravaApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<Context> contextProvider) {
    this.awsMobileClientProvider = awsMobileClientProvider;
    this.stravaApiProvider = stravaApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThirdPartyRepositoryImpl get() {
    // AWSMobileClient is wrapped lazily, so it is not created until the repository first reads
    // it, and the wrapper then caches its value; the others are resolved right away. Every get
    // builds a fresh wrapper, so caching is per repository instance.
    return newInstance(
        DoubleCheck.lazy(awsMobileClientProvider),
        stravaApiProvider.get(),
        preferenceStoreProvider.get(),
        analyticsProvider.get(),
        contextProvider.get());
  }

  /**
   * Stores the five providers without calling any of them, so building the factory never triggers
   * creation of its dependencies.
   */
  public static ThirdPartyRepositoryImpl_Factory create(
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<StravaApi> stravaApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<Context> contextProvider) {
    return new ThirdPartyRepositoryImpl_Factory(
        awsMobileClientProvider,
        stravaApiProvider,
        preferenceStoreProvider,
        analyticsProvider,
        contextProvider);
  }

  /**
   * Expects the AWS client already wrapped in a Lazy, so a caller outside get must supply its own
   * wrapper; the other four arguments are plain resolved instances.
   */
  public static ThirdPartyRepositoryImpl newInstance(
      Lazy<AWSMobileClient> awsMobileClientProvider,
      StravaApi stravaApi,
      PreferenceStore preferenceStore,
      FirebaseAnalytics analytics,
      Context context) {
    return new ThirdPartyRepositoryImpl(
        awsMobileClientProvider, stravaApi, preferenceStore, analytics, context);
  }
}

/*
 * Supplies CheckOrDownloadRideDataUseCase instances to Dagger from five providers. get() resolves
 * the summary repository, preference store and context at once. It wraps the TransferUtility and
 * AWSMobileClient providers in DoubleCheck.lazy, so the use case receives Lazy handles and those
 * two objects are obtained only when it first calls get() on them. create() merely stores the
 * providers, and newInstance() takes the resolved values and Lazy handles in constructor order.
 */
package com.galbevel.hpb.shared.usecase;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.RideSummaryRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOrDownloadRideDataUseCase_Factory implements Factory<CheckOrDownloadRideDataUseCase> {
  public final Provider<RideSummaryRepository> summaryRepositoryProvider;

  public final Provider<TransferUtility> transferUtilityProvider;

  public final Provider<AWSMobileClient> awsMobileClientProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Context> contextProvider;

  public CheckOrDownloadRideDataUseCase_Factory(
      Provider<RideSummaryRepository> summaryRepositoryProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider) {
    this.summaryRepositoryProvider = summaryRepositoryProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.awsMobileClientProvider = awsMobileClientProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckOrDownloadRideDataUseCase get() {
    // Each call creates new Lazy wrappers. One use case asks each of these two providers at most
    // once, on first access, but use cases from separate get() calls do not share a cached value
    // through their wrappers.
    return newInstance(summaryRepositoryProvider.get(), DoubleCheck.lazy(transferUtilityProvider), DoubleCheck.lazy(awsMobileClientProvider), preferenceStoreProvider.get(), contextProvider.get());
  }

  public static CheckOrDownloadRideDataUseCase_Factory create(
      Provider<RideSummaryRepository> summaryRepositoryProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<AWSMobileClient> awsMobileClientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider) {
    return new CheckOrDownloadRideDataUseCase_Factory(summaryRepositoryProvider, transferUtilityProvider, awsMobileClientProvider, preferenceStoreProvider, contextProvider);
  }

  /**
   * Takes Lazy handles rather than plain objects, so code building the use case directly must
   * supply wrappers too.
   */
  public static CheckOrDownloadRideDataUseCase newInstance(
      RideSummaryRepository summaryRepository,
      Lazy<TransferUtility> transferUtility, Lazy<AWSMobileClient> awsMobileClient,
      PreferenceStore preferenceStore, Context context) {
    return new CheckOrDownloadRideDataUseCase(summaryRepository, transferUtility, awsMobileClient, preferenceStore, context);
  }
}

/*
 * Dagger factory that supplies CognitoRepositoryImpl: create() wraps three providers, get()
 * resolves them on each call, and the static cognitoRepository builds the repository from the
 * resolved values.
 */
package app.auth.cognito;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.account.data.CognitoRepositoryImpl;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CognitoRepositoryFactory implements Factory<CognitoRepositoryImpl> {
  /**
   * These provider fields are read only inside get().
   */
  public final Provider<PreferenceStore> preferenceStore;
  public final Provider<Context> context;
  public final Provider<AWSMobileClient> awsMobileClient;

  public CognitoRepositoryFactory(Provider<PreferenceStore> preferenceStore, Provider<Context> context, Provider<AWSMobileClient> awsMobileClient) {
    this.preferenceStore = preferenceStore;
    this.context = context;
    this.awsMobileClient = awsMobileClient;
  }

  @Override
  public CognitoRepositoryImpl get() {
    // Each call builds a new repository; nothing in this factory caches one.
    return cognitoRepository(preferenceStore.get(), context.get(), awsMobileClient.get());
  }

  public static CognitoRepositoryFactory create(Provider<PreferenceStore> preferenceStore, Provider<Context> context, Provider<AWSMobileClient> awsMobileClient) {
    return new CognitoRepositoryFactory(preferenceStore, context, awsMobileClient);
 }

  /**
   * Static entry point shared with get(), for callers that already hold the dependencies.
   */
  public static CognitoRepositoryImpl cognitoRepository(PreferenceStore preferenceStore, Context context, AWSMobileClient awsMobileClient) {
    return new CognitoRepositoryImpl(preferenceStore, awsMobileClient);
  }
}

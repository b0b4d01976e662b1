package app.auth.cognito;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.account.data.CognitoRepositoryImpl;
import com.galbevel.hpb.shared.domain.PreferenceStore;

/**
 * Builds a CognitoRepositoryImpl from three providers. Each get() reads all three providers again
 * and constructs a new repository.
 */
public final class CognitoRepositoryFactory implements q.c.d<CognitoRepositoryImpl> {
  public final u.a.a<PreferenceStore> preferenceStore;
  public final u.a.a<Context> context;
  public final u.a.a<AWSMobileClient> awsMobileClient;

  public CognitoRepositoryFactory(u.a.a<PreferenceStore> preferenceStore, u.a.a<Context> context, u.a.a<AWSMobileClient> awsMobileClient) {
    this.preferenceStore = preferenceStore;
    this.context = context;
    this.awsMobileClient = awsMobileClient;
  }

  @Override
  public CognitoRepositoryImpl get() {
    return cognitoRepository(preferenceStore.get(), context.get(), awsMobileClient.get());
  }

  public static CognitoRepositoryFactory create(u.a.a<PreferenceStore> preferenceStore, u.a.a<Context> context, u.a.a<AWSMobileClient> awsMobileClient) {
    return new CognitoRepositoryFactory(preferenceStore, context, awsMobileClient);
 }

  /**
   * Static path that skips the providers. get() delegates here, so both routes build the
   * repository the same way.
   */
  public static CognitoRepositoryImpl cognitoRepository(PreferenceStore preferenceStore, Context context, AWSMobileClient awsMobileClient) {
    return new CognitoRepositoryImpl(preferenceStore, context, awsMobileClient);
  }
}

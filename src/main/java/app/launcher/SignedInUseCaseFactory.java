/*
 * Dagger factory for SignedInUseCase. get pulls the AWS client from its provider and builds a new
 * use case on each call; create wraps a provider, and newInstance builds directly from a client.
 */
package app.launcher;

import com.amazonaws.mobile.client.AWSMobileClient;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SignedInUseCaseFactory implements Factory<SignedInUseCase> {
  public final Provider<AWSMobileClient> clientProvider;

  public SignedInUseCaseFactory(Provider<AWSMobileClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SignedInUseCase get() {
    return newInstance(clientProvider.get());
  }

  public static SignedInUseCaseFactory create(Provider<AWSMobileClient> clientProvider) {
    return new SignedInUseCaseFactory(clientProvider);
  }

  public static SignedInUseCase newInstance(AWSMobileClient awsClient) {
    return new SignedInUseCase(awsClient);
  }
}

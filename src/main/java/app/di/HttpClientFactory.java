package app.di;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import app.core.UserSession;

/**
 * Each get() resolves UserSession again and asks the module for an okhttp3.c0_2; no instance is
 * kept here.
 */
public final class HttpClientFactory implements Factory<okhttp3.c0_2> {
  public final Provider<UserSession> provider;

  public HttpClientFactory(Provider<UserSession> provider) {
    this.provider = provider;
  }

  public static HttpClientFactory create(Provider<UserSession> provider) {
    return new HttpClientFactory(provider);
  }

  public static okhttp3.c0_2 provideInstance(UserSession userSession) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideOkHttpClient(userSession));
  }

  @Override
  public okhttp3.c0_2 get() {
    return provideInstance(provider.get());
  }
}

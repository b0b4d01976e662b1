package app.di;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import app.core.UserSession;

/**
 * Each get() resolves UserSession again and asks the module for an okhttp3.OkHttpClient; no instance is
 * kept here.
 */
public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  public final Provider<UserSession> provider;

  public HttpClientFactory(Provider<UserSession> provider) {
    this.provider = provider;
  }

  public static HttpClientFactory create(Provider<UserSession> provider) {
    return new HttpClientFactory(provider);
  }

  public static okhttp3.OkHttpClient provideInstance(UserSession userSession) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideOkHttpClient(userSession));
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideInstance(provider.get());
  }
}

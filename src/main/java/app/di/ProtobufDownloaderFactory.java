package app.di;

import com.galbevel.hpb.api.ride.ProtobufDownloader;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves the okhttp3.OkHttpClient from its provider and builds through the module, with no
 * caching here.
 */
public final class ProtobufDownloaderFactory implements Factory<ProtobufDownloader> {
  public final Provider<okhttp3.OkHttpClient> provider;

  public ProtobufDownloaderFactory(Provider<okhttp3.OkHttpClient> provider) {
    this.provider = provider;
  }

  public static ProtobufDownloaderFactory create(Provider<okhttp3.OkHttpClient> provider) {
    return new ProtobufDownloaderFactory(provider);
  }

  /**
   * Static, so callers already holding an okhttp3.OkHttpClient can skip the provider.
   */
  public static ProtobufDownloader provideInstance(okhttp3.OkHttpClient provider) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideProtobufDownloader(provider));
  }

  @Override
  public ProtobufDownloader get() {
    return provideInstance(provider.get());
  }
}

/*
 * Supplies a FirmwareDownloader built by ApiModule from an OkHttpClient. Each get() resolves the
 * client again and asks the module for a downloader, so whether one is shared depends on the
 * module and the client provider.
 */
package app.di;

import com.galbevel.hpb.api.firmware.FirmwareDownloader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class FirmwareDownloaderProvider implements Factory<FirmwareDownloader> {
  public final Provider<OkHttpClient> clientProvider;

  public FirmwareDownloaderProvider(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareDownloader get() {
    return provide(clientProvider.get());
  }

  public static FirmwareDownloaderProvider create(Provider<OkHttpClient> clientProvider) {
    return new FirmwareDownloaderProvider(clientProvider);
  }

  public static FirmwareDownloader provide(OkHttpClient client) {
    FirmwareDownloader downloader = ApiModule.INSTANCE.provideFirmwareDownloader(client);
    // Rejects a null downloader with NullPointerException before it is injected.
    Preconditions.checkNotNullFromProvides(downloader);
    return downloader;
  }
}

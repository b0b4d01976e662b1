package app.di;

import com.galbevel.hpb.api.firmware.FirmwareDownloader;

public final class FirmwareDownloaderProvider implements q.c.d<FirmwareDownloader> {
  public final u.a.a<z.d0_2> clientProvider;

  public FirmwareDownloaderProvider(u.a.a<z.d0_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareDownloader get() {
    return provide(clientProvider.get());
  }

  public static FirmwareDownloaderProvider create(u.a.a<z.d0_2> clientProvider) {
    return new FirmwareDownloaderProvider(clientProvider);
  }

  /**
   * Static entry point so the downloader can be built straight from a client; get() routes through
   * here with a freshly resolved client.
   */
  public static FirmwareDownloader provide(z.d0_2 client) {
    FirmwareDownloader downloader = AppProviders.INSTANCE.provideFirmwareDownloader(client);
    q.c.i.e(downloader);
    return downloader;
  }
}

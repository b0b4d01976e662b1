/*
 * Supplies a FirmwareDownloader that AppModule2.INSTANCE builds from an OkHttpClient. get() asks
 * the provider for a client on every call and then goes through the static
 * provideFirmwareDownloader. That method rejects a null downloader with checkNotNull, and callers
 * can also use it directly with a client they already hold.
 */
package app.di;

import com.galbevel.hpb.api.firmware.FirmwareDownloader;
import okhttp3.OkHttpClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class FirmwareDownloaderFactory implements Factory<FirmwareDownloader> {
    public final Provider<OkHttpClient> httpClientProvider;

    public FirmwareDownloaderFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public FirmwareDownloader get() {
        return provideFirmwareDownloader(httpClientProvider.get());
    }

    public static FirmwareDownloaderFactory create(Provider<OkHttpClient> httpClientProvider) {
        return new FirmwareDownloaderFactory(httpClientProvider);
    }

    public static FirmwareDownloader provideFirmwareDownloader(OkHttpClient httpClient) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideFirmwareDownloader(httpClient));
    }
}

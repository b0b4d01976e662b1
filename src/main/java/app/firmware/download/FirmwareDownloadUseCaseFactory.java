/*
 * Supplies CloudFirmwareClient instances for dependency injection from a FirmwareApi and a
 * FirmwareDownloader. The two providers are left untouched until get(), which reads each once and
 * builds a new client through newInstance. newInstance can also be called directly with ready
 * values.
 */
package app.firmware.download;

import com.galbevel.hpb.api.firmware.FirmwareApi;
import com.galbevel.hpb.api.firmware.FirmwareDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirmwareDownloadUseCaseFactory implements Factory<CloudFirmwareClient> {
	public final Provider<FirmwareApi> apiProvider;

	public final Provider<FirmwareDownloader> downloaderProvider;
	
	public FirmwareDownloadUseCaseFactory(Provider<FirmwareApi> apiProvider, Provider<FirmwareDownloader> downloaderProvider) {
		this.apiProvider = apiProvider;
		this.downloaderProvider = downloaderProvider;
	}

	public static FirmwareDownloadUseCaseFactory create(Provider<FirmwareApi> apiProvider, Provider<FirmwareDownloader> downloaderProvider) {
		return new FirmwareDownloadUseCaseFactory(apiProvider, downloaderProvider);
	}

	public static CloudFirmwareClient newInstance(FirmwareApi api, FirmwareDownloader downloader) {
		return new CloudFirmwareClient(api, downloader);
	}

	@Override
	public CloudFirmwareClient get() {
		// The API provider is read before the downloader provider.
		return newInstance(apiProvider.get(), downloaderProvider.get());
	}
}

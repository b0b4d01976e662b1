/*
 * Supplies FirmwareUpgradeUseCase instances for dependency injection. Each get() call reads the
 * CloudFirmware provider once and wraps the value in a new use case through newInstance. The use
 * case constructor throws when that CloudFirmware is null.
 */
package app.firmware.download;

import com.galbevel.hpb.shared.domain.CloudFirmware;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirmwareUpgradeUseCaseFactory implements Factory<FirmwareUpgradeUseCase> {
	public final Provider<CloudFirmware> cloudFirmwareProvider;
	
	public FirmwareUpgradeUseCaseFactory(Provider<CloudFirmware> cloudFirmwareProvider) {
		this.cloudFirmwareProvider = cloudFirmwareProvider;
	}

	public static FirmwareUpgradeUseCaseFactory create(Provider<CloudFirmware> cloudFirmwareProvider) {
		return new FirmwareUpgradeUseCaseFactory(cloudFirmwareProvider);
	}

	public static FirmwareUpgradeUseCase newInstance(CloudFirmware cloudFirmware) {
		return new FirmwareUpgradeUseCase(cloudFirmware);
	}

	@Override
	public FirmwareUpgradeUseCase get() {
		return newInstance(cloudFirmwareProvider.get());
	}
}

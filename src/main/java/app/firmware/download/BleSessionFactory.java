/*
 * Supplies SmartGatewayFirmwareUpgrader instances for dependency injection, built from a BLE data
 * transmission, a stateful connection and a CloudFirmware source. The providers are stored by the
 * constructor or through create and are read only when get() runs, once each. newInstance then
 * builds a new upgrader from those values.
 */
package app.firmware.download;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.domain.CloudFirmware;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BleSessionFactory implements Factory<SmartGatewayFirmwareUpgrader> {
	public final Provider<GiantBleDataTransmission> transmissionProvider;

	public final Provider<StatefulConnection> connectionProvider;

	public final Provider<CloudFirmware> firmwareProvider;
	
	public BleSessionFactory(Provider<GiantBleDataTransmission> transmissionProvider, Provider<StatefulConnection> connectionProvider, Provider<CloudFirmware> firmwareProvider) {
		this.transmissionProvider = transmissionProvider;
		this.connectionProvider = connectionProvider;
		this.firmwareProvider = firmwareProvider;
	}

	public static BleSessionFactory create(Provider<GiantBleDataTransmission> transmissionProvider, Provider<StatefulConnection> connectionProvider, Provider<CloudFirmware> firmwareProvider) {
		return new BleSessionFactory(transmissionProvider, connectionProvider, firmwareProvider);
	}

	/**
	 * The CloudFirmware argument, named downloader here, is the value drawn from firmwareProvider,
	 * and the order matches the upgrader constructor.
	 */
	public static SmartGatewayFirmwareUpgrader newInstance(GiantBleDataTransmission transmission, StatefulConnection connection, CloudFirmware downloader) {
		return new SmartGatewayFirmwareUpgrader(transmission, connection, downloader);
	}

	@Override
	public SmartGatewayFirmwareUpgrader get() {
		// Each call builds a fresh upgrader rather than reusing an earlier one.
		return newInstance(transmissionProvider.get(), connectionProvider.get(), firmwareProvider.get());
	}
}

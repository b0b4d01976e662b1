/*
 * Logs each connected remote device with a label at Timber debug level; fetchDeviceInfo attaches
 * this one stateless instance with doOnNext, so the stream is not changed.
 */
package ebike.detail.support;

import com.galbevel.hpb.shared.model.ConnectedRemoteDevice;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class DeviceLogger<T> implements Consumer<ConnectedRemoteDevice> {
    public static final DeviceLogger INSTANCE = new DeviceLogger<>();

    public DeviceLogger() {
    }

    @Override
    public final void accept(ConnectedRemoteDevice connectedDevice) {
        StringBuilder sb = new StringBuilder();
        sb.append("connectedDevice: ");
        sb.append(connectedDevice);
        Timber.d(sb.toString());
    }
}

/*
 * Supplies an RxBleClient made by the static BleModule.provideRxBleClient from the App. get()
 * takes the App from its provider on every call, and checkNotNull stops a null client.
 */
package app.di;

import com.galbevel.hpb.App;
import com.polidea.rxandroidble2.RxBleClient;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

public final class RxBleClientFactory implements Factory<RxBleClient> {
    public final Provider<App> appProvider;

    public RxBleClientFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public RxBleClient get() {
        return provideRxBleClient(appProvider.get());
    }

    public static RxBleClientFactory create(Provider<App> appProvider) {
        return new RxBleClientFactory(appProvider);
    }

    public static RxBleClient provideRxBleClient(App app) {
        return Preconditions.checkNotNull(BleModule.provideRxBleClient(app));
    }
}

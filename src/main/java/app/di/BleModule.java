package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.usecase.TorlaNixAES;
import com.polidea.rxandroidble2.RxBleClient;
import kotlin.jvm.internal.Intrinsics;

public final class BleModule {
    /**
     * Returns a new TorlaNixAES on every call; nothing here caches it.
     */
    public static final TorlaNixAES provideTorlaNixAES() {
        return new TorlaNixAES();
    }


    /**
     * The TorlaNixAES passed in goes straight into the new GiantBleDataTransmission, which is
     * built fresh on every call.
     */
    public static final GiantBleDataTransmission provideGiantBleDataTransmission(TorlaNixAES torlaNixAES) {
        Intrinsics.checkNotNullParameter(torlaNixAES, "aes");
        return new GiantBleDataTransmission(torlaNixAES);
    }

    public static final RxBleClient provideRxBleClient(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // The client is obtained from the application context rather than from the App object
        // itself.
        RxBleClient bleClient = RxBleClient.a(app.getApplicationContext());
        // This option setup runs again on every call, after the client has been obtained, not only
        // on the first call.
        p.k.a.z_2.a optionsBuilder = new p.k.a.z_2.a();
        Integer optionValue = Integer.valueOf(2);
        optionsBuilder.b(optionValue);
        optionsBuilder.c(optionValue);
        optionsBuilder.e(optionValue);
        optionsBuilder.d(Boolean.TRUE);
        RxBleClient.f(optionsBuilder.a());
        Intrinsics.checkNotNullExpressionValue(bleClient, "bleClient");
        return bleClient;
    }
}

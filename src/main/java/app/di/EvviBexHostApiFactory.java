package app.di;

import com.galbevel.hpb.home.SyncDriveUseCase;
import com.galbevel.torlanix.flutter.EvviBexFlutterApi;
import com.galbevel.torlanix.flutter.EvviBexHostApi;
import app.navigation.SchedulerProvider;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;

/**
 * Builds a EvviBexHostApi from four providers. Nothing is cached here, so every get() asks
 * each provider again and FlutterApiProvider creates the result anew.
 */
public final class EvviBexHostApiFactory implements Factory<EvviBexHostApi> {
    public final Provider<EvviBexFlutterApi> flutterApiProvider;

    public final Provider<SyncDriveUseCase> useCaseProvider;

    public final Provider<StatefulConnection> sessionProvider;

    public final Provider<SchedulerProvider> settingsProvider;

    public EvviBexHostApiFactory(Provider<EvviBexFlutterApi> flutterApiProvider, Provider<SyncDriveUseCase> useCaseProvider, Provider<StatefulConnection> sessionProvider, Provider<SchedulerProvider> settingsProvider) {
        this.flutterApiProvider = flutterApiProvider;
        this.useCaseProvider = useCaseProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public EvviBexHostApi get() {
        // Values are passed in the order provideEvviBexHostApi declares them. All four types
        // differ, so a swapped argument fails to compile.
        return provideEvviBexHostApi(flutterApiProvider.get(), useCaseProvider.get(), sessionProvider.get(), settingsProvider.get());
    }

    public static EvviBexHostApiFactory create(Provider<EvviBexFlutterApi> flutterApiProvider, Provider<SyncDriveUseCase> useCaseProvider, Provider<StatefulConnection> sessionProvider, Provider<SchedulerProvider> settingsProvider) {
        return new EvviBexHostApiFactory(flutterApiProvider, useCaseProvider, sessionProvider, settingsProvider);
    }

    public static EvviBexHostApi provideEvviBexHostApi(EvviBexFlutterApi flutterApi, SyncDriveUseCase syncDriveUseCase, StatefulConnection sessionManager, SchedulerProvider settingsService) {
        // A null from createEvviBexHostApi is stopped here by checkNotNull instead of reaching
        // the consumer.
        return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.createEvviBexHostApi(flutterApi, syncDriveUseCase, sessionManager, settingsService));
    }
}

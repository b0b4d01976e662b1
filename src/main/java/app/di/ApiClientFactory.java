/*
 * Supplies a WorkManager: get() resolves the App from appProvider and hands it to the static
 * provideApiClient, which takes the manager from AppModule.instance.provideWorkManager.
 */
package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<WorkManager> {
    public final Provider<App> appProvider;

    public ApiClientFactory(Provider<App> provider) {
        this.appProvider = provider;
    }

    public static ApiClientFactory create(Provider<App> provider) {
        return new ApiClientFactory(provider);
    }

    public static WorkManager provideApiClient(App app) {
        WorkManager workManager = AppModule.instance.provideWorkManager(app);
        // Throws NullPointerException if the module returned null, so no caller gets a null
        // WorkManager.
        Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
    }

    @Override
    public WorkManager get() {
        return provideApiClient(this.appProvider.get());
    }
}

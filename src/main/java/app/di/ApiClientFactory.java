package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

/**
 * Its value comes from AppModule's provideWorkManager binding. The App is taken from its provider
 * on every get().
 */
public final class ApiClientFactory implements q.c.d<n.h0.p_2> {
    public final u.a.a<App> appProvider;

    public ApiClientFactory(u.a.a<App> provider) {
        this.appProvider = provider;
    }

    public static ApiClientFactory create(u.a.a<App> provider) {
        return new ApiClientFactory(provider);
    }

    /**
     * Static, so a caller that already has an App can skip the factory.
     */
    public static n.h0.p_2 provideApiClient(App app) {
        n.h0.p_2 workManager = AppModule.instance.provideWorkManager(app);
        q.c.i.e(workManager);
        return workManager;
    }

    @Override
    public n.h0.p_2 get() {
        return provideApiClient(this.appProvider.get());
    }
}

/*
 * Supplies a ReadRideDataFromLocalUseCase: get() pulls a Context from contextProvider and passes
 * it to the static provideReadRideDataFromLocalUseCase, which delegates to AppModule.instance and
 * throws if the module returns null.
 */
package app.di;

import android.content.Context;

import com.galbevel.hpb.di.AppModule;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadRideDataFromLocalUseCaseFactory implements Factory<ReadRideDataFromLocalUseCase> {
    /**
     * Resolved on each get(); the factory itself stores nothing else.
     */
    public final Provider<Context> contextProvider;

    public ReadRideDataFromLocalUseCaseFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ReadRideDataFromLocalUseCaseFactory create(Provider<Context> provider) {
        return new ReadRideDataFromLocalUseCaseFactory(provider);
    }

    /**
     * Callable directly by code that already has a Context, without going through the provider.
     */
    public static ReadRideDataFromLocalUseCase provideReadRideDataFromLocalUseCase(Context context) {
        ReadRideDataFromLocalUseCase useCase = AppModule.instance.provideReadRideDataFromLocalUseCase(context);
        Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }

    @Override
    public ReadRideDataFromLocalUseCase get() {
        return provideReadRideDataFromLocalUseCase(this.contextProvider.get());
    }
}

/*
 * Supplies a CreateLocalGPXUseCase: get() pulls a Context from contextProvider and passes it to
 * the static provideCreateLocalGPXUseCase, which asks AppModule.instance for the use case and
 * rejects a null result.
 */
package app.di;

import android.content.Context;

import com.galbevel.hpb.di.AppModule;
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateLocalGPXUseCaseFactory implements Factory<CreateLocalGPXUseCase> {
    /**
     * Consulted once per get(); the factory keeps no Context of its own.
     */
    public final Provider<Context> contextProvider;

    public CreateLocalGPXUseCaseFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static CreateLocalGPXUseCaseFactory create(Provider<Context> provider) {
        return new CreateLocalGPXUseCaseFactory(provider);
    }

    public static CreateLocalGPXUseCase provideCreateLocalGPXUseCase(Context context) {
        CreateLocalGPXUseCase useCase = AppModule.instance.provideCreateLocalGPXUseCase(context);
        // A null use case from the module ends here in a NullPointerException.
        Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }

    @Override
    public CreateLocalGPXUseCase get() {
        return provideCreateLocalGPXUseCase(this.contextProvider.get());
    }
}

/*
 * Dagger factory that builds a new UserAttributesUseCase on every get(), reading three providers:
 * the repository, the callback for the attribute map, and the callback for lists of code delivery
 * details. create wraps the providers for the injection component, and newInstance builds the use
 * case from plain values.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import java.util.List;
import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAttributesUseCaseFactory implements Factory<UserAttributesUseCase> {
    public final Provider<AuthRepository> repository;
    public final Provider<ResultCallback<Map<String, String>>> attributesCallback;
    public final Provider<ResultCallback<List<UserCodeDeliveryDetails>>> updateCallbacks;

    public UserAttributesUseCaseFactory(Provider<AuthRepository> provider, Provider<ResultCallback<Map<String, String>>> provider2, Provider<ResultCallback<List<UserCodeDeliveryDetails>>> provider3) {
        this.repository = provider;
        this.attributesCallback = provider2;
        this.updateCallbacks = provider3;
    }

    public static UserAttributesUseCaseFactory create(Provider<AuthRepository> provider, Provider<ResultCallback<Map<String, String>>> provider2, Provider<ResultCallback<List<UserCodeDeliveryDetails>>> provider3) {
        return new UserAttributesUseCaseFactory(provider, provider2, provider3);
    }

    public static UserAttributesUseCase newInstance(AuthRepository authRepository, ResultCallback<Map<String, String>> resultCallback, ResultCallback<List<UserCodeDeliveryDetails>> resultCallback2) {
        return new UserAttributesUseCase(authRepository, resultCallback, resultCallback2);
    }

    @Override
    public UserAttributesUseCase get() {
        // All three providers are resolved on each call and passed in the constructor's order:
        // repository, attribute callback, then delivery-details callback. Any of them returning
        // null fails the use case's own null checks.
        return newInstance(this.repository.get(), this.attributesCallback.get(), this.updateCallbacks.get());
    }
}

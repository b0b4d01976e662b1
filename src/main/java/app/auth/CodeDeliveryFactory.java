/*
 * Builds UserAttributesUseCase objects from three injected Providers: one for the AuthRepository,
 * one for a ResultCallback carrying a string map, and one for a ResultCallback carrying a list of
 * UserCodeDeliveryDetails. get() pulls one value from each provider and passes them to the static
 * newInstance, which callers holding ready-made arguments can also call directly.
 */
package app.auth;

import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;
import provider.Factory;

public final class CodeDeliveryFactory implements Factory<UserAttributesUseCase> {
  public final Provider<AuthRepository> clientProvider;

  public final Provider<ResultCallback<Map<String, String>>> mapProvider;

  public final Provider<ResultCallback<List<UserCodeDeliveryDetails>>> listProvider;

  /**
   * The providers are stored without checks; a null provider fails with a NullPointerException
   * only when get() runs, not here.
   */
  public CodeDeliveryFactory(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Map<String, String>>> mapProvider, Provider<ResultCallback<List<UserCodeDeliveryDetails>>> listProvider) {
    this.clientProvider = clientProvider;
    this.mapProvider = mapProvider;
    this.listProvider = listProvider;
  }

  @Override
  public UserAttributesUseCase get() {
    // Java evaluates arguments left to right, so on every call the providers are queried in the
    // order client, map, list.
    return newInstance(clientProvider.get(), mapProvider.get(), listProvider.get());
  }

  public static CodeDeliveryFactory create(Provider<AuthRepository> clientProvider, Provider<ResultCallback<Map<String, String>>> mapProvider, Provider<ResultCallback<List<UserCodeDeliveryDetails>>> listProvider) {
    return new CodeDeliveryFactory(clientProvider, mapProvider, listProvider);
  }

  public static UserAttributesUseCase newInstance(AuthRepository client, ResultCallback<Map<String, String>> map, ResultCallback<List<UserCodeDeliveryDetails>> list) {
    return new UserAttributesUseCase(client, map, list);
  }
}

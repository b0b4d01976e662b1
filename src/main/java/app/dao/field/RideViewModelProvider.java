/*
 * Exposes RideViewModelFactory through the ViewModelCreator interface, forwarding each
 * SavedStateHandle to createRideViewModel, so that it can sit in a map of view model creators.
 */
package app.dao.field;

import androidx.lifecycle.SavedStateHandle;

import com.galbevel.hpb.ride.RideViewModel;

import javax.inject.Provider;

import provider.InstanceFactory;

public final class RideViewModelProvider implements app.binding.ViewModelCreator<RideViewModel> {
    public final RideViewModelFactory factory;

    public RideViewModelProvider(RideViewModelFactory factory) {
        this.factory = factory;
    }
    /**
     * Wraps a new creator in InstanceFactory and returns it as a Provider<Object>, which lets it
     * be stored with creators for other view model types.
     */
    public static Provider<Object> create(
            RideViewModelFactory factory) {
        return InstanceFactory.of(new
                RideViewModelProvider(factory));
    }
    @Override
    public RideViewModel create(SavedStateHandle savedStateHandle)
    {
        // A new RideViewModel is built on every call.
        return factory.createRideViewModel(savedStateHandle);
    }
}

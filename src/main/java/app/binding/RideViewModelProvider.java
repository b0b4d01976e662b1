/*
 * Adapts RideViewModelDependencies to the ViewModelCreator contract so a RideViewModel can be
 * built from a SavedStateHandle. createProvider wraps one new instance in a Dagger
 * InstanceFactory, whose get returns that same instance every time.
 */
package app.binding;

import androidx.lifecycle.SavedStateHandle;

import com.galbevel.hpb.ride.RideViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class RideViewModelProvider implements ViewModelCreator<RideViewModel> {
    public final RideViewModelDependencies dependencies;

    public RideViewModelProvider(RideViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static Provider<Object> createProvider(RideViewModelDependencies dependencies) {
        return InstanceFactory.create(new RideViewModelProvider(dependencies));
    }

    @Override public RideViewModel create(SavedStateHandle savedStateHandle) {
        return dependencies.createRideViewModel(savedStateHandle);
    }
}

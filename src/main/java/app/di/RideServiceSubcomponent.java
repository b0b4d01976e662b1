/*
 * Declares the AndroidInjector for RideService, built by the nested factory's create from the
 * service instance.
 */
package app.di;

import com.galbevel.hpb.ride.RideService;
import dagger.android.AndroidInjector;

public interface RideServiceSubcomponent extends AndroidInjector<RideService> {
    interface RideServiceSubcomponentBuilder extends AndroidInjector.Factory<RideService> {
        @Override
        AndroidInjector<RideService> create(RideService oInstance);
    }
}

/*
 * Declares the AndroidInjector for RideActivity and a nested Builder that creates it from the
 * activity.
 */
package app.di;

import com.galbevel.hpb.ride.RideActivity;

import dagger.android.AndroidInjector;

public interface RideActivitySubcomponent extends AndroidInjector<RideActivity> {
    interface Builder extends AndroidInjector.Factory<RideActivity> {
        @Override
        AndroidInjector<RideActivity> create(RideActivity instance);
    }
}

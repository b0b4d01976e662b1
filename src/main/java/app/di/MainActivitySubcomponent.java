/*
 * Declares the AndroidInjector for MainActivity, plus a Builder that creates it from the activity.
 */
package app.di;

import com.galbevel.hpb.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
        @Override
        AndroidInjector<MainActivity> create(MainActivity instance);
    }
}

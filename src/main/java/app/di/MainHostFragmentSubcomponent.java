/*
 * Declares the AndroidInjector for MainHostFragment, whose nested factory's create takes the
 * fragment and returns its injector.
 */
package app.di;

import com.galbevel.hpb.MainHostFragment;
import dagger.android.AndroidInjector;

public interface MainHostFragmentSubcomponent extends AndroidInjector<MainHostFragment> {
    interface MainHostFragmentSubcomponentBuilder extends AndroidInjector.Factory<MainHostFragment> {
        @Override
        AndroidInjector<MainHostFragment> create(MainHostFragment mainHostFragment);
    }
}

/*
 * Declares the AndroidInjector that injects a LauncherActivity, with a nested Builder whose create
 * takes the activity instance.
 */
package app.di;

import com.galbevel.hpb.laucher.LauncherActivity;

import dagger.android.AndroidInjector;

public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
    interface Builder extends AndroidInjector.Factory<LauncherActivity> {
        @Override
        AndroidInjector<LauncherActivity> create(LauncherActivity instance);
    }
}

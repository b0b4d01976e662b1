/*
 * Declares the AndroidInjector that injects an OnboardingActivity, with a nested Builder whose
 * create takes that activity.
 */
package app.di;

import com.galbevel.hpb.gid.OnboardingActivity;

import dagger.android.AndroidInjector;

public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    interface Builder extends AndroidInjector.Factory<OnboardingActivity> {
        @Override
        AndroidInjector<OnboardingActivity> create(OnboardingActivity instance);
    }
}

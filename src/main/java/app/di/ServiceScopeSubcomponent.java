/*
 * Injector for NavHostFragmentImpl; its nested factory inherits AndroidInjector.Factory's create
 * unchanged.
 */
package app.di;

import app.prefs.NavHostFragmentImpl;
import dagger.android.AndroidInjector;

public interface ServiceScopeSubcomponent extends AndroidInjector<NavHostFragmentImpl> {
    interface ServiceScopeSubcomponentFactory extends AndroidInjector.Factory<NavHostFragmentImpl> {
    }
}

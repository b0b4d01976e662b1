package app.di;

import app.prefs.NavHostFragmentImpl;

/**
 * Graph whose nested factory is typed to NavHostFragmentImpl.
 */
public interface ServiceScopeSubcomponent extends q.b.b<NavHostFragmentImpl> {
    interface ServiceScopeSubcomponentFactory extends q.b.b.a<NavHostFragmentImpl> {
    }
}

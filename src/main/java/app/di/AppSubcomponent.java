package app.di;

import com.galbevel.hpb.App;

public interface AppSubcomponent extends q.b.b<App> {
    /**
     * Unlike the sibling factories, this declares create(App) itself, so the App instance is
     * passed in explicitly.
     */
    interface AppSubcomponentFactory {
        AppSubcomponent create(App app);
    }
}

/*
 * Declares the AndroidInjector for ConnectionWithGiantBikeService. The nested factory's create
 * takes the service instance and returns the injector for that instance.
 */
package app.di;

import com.galbevel.hpb.ConnectionWithGiantBikeService;
import dagger.android.AndroidInjector;

public interface ConnectionServiceSubcomponent extends AndroidInjector<ConnectionWithGiantBikeService> {
    interface ConnectionServiceSubcomponentBuilder extends AndroidInjector.Factory<ConnectionWithGiantBikeService> {
        @Override
        AndroidInjector<ConnectionWithGiantBikeService> create(ConnectionWithGiantBikeService oInstance);
    }
}

/*
 * Injector for ConnectionWithGiantBikeService; its nested factory declares nothing of its own and
 * keeps AndroidInjector.Factory's create for the service instance.
 */
package app.di;

import com.galbevel.hpb.ConnectionWithGiantBikeService;
import dagger.android.AndroidInjector;

public interface ConnectionWithGiantBikeServiceSubcomponent extends AndroidInjector<ConnectionWithGiantBikeService> {
    interface ConnectionWithGiantBikeServiceSubcomponentFactory extends AndroidInjector.Factory<ConnectionWithGiantBikeService> {
    }
}

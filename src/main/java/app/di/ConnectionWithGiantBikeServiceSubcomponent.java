package app.di;

import com.galbevel.hpb.ConnectionWithGiantBikeService;

/**
 * Graph whose nested factory is typed to ConnectionWithGiantBikeService.
 */
public interface ConnectionWithGiantBikeServiceSubcomponent extends q.b.b<ConnectionWithGiantBikeService> {
    interface ConnectionWithGiantBikeServiceSubcomponentFactory extends q.b.b.a<ConnectionWithGiantBikeService> {
    }
}

/*
 * Extends RideDataCacheRepository and redeclares insertRideDataCache, which takes one
 * RideDataCache and returns a long.
 */
package app.binding;

import com.galbevel.hpb.shared.domain.RideDataCacheRepository;
import app.model.RideDataCache;

public interface RideDataCacheWriter extends RideDataCacheRepository {
    @Override
    long insertRideDataCache(RideDataCache rideDataCache);
}

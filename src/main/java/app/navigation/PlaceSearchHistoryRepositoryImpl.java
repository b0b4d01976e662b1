/*
 * Implements PlaceSearchHistoryRepository by passing each call to PlaceSearchHistoryDao, after a
 * Kotlin null check that throws on a null argument.
 */
package app.navigation;

import com.galbevel.hpb.shared.domain.PlaceSearchHistoryRepository;
import com.galbevel.hpb.shared.model.PlaceSearchHistory;

import java.util.List;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceSearchHistoryRepositoryImpl implements PlaceSearchHistoryRepository {

    public final PlaceSearchHistoryDao dao;

    public PlaceSearchHistoryRepositoryImpl(PlaceSearchHistoryDao placeSearchHistoryDAO) {
        Intrinsics.checkNotNullParameter(placeSearchHistoryDAO, "placeSearchHistoryDAO");
        this.dao = placeSearchHistoryDAO;
    }

    @Override
    public final long save(PlaceSearchHistory placeSearchHistory) {
        Intrinsics.checkNotNullParameter(placeSearchHistory, "placeSearchHistory");
        // Runs the insert in a transaction on the caller's thread and returns the row ID.
        return dao.insert(placeSearchHistory);
    }

    @Override
    public final Single<List<PlaceSearchHistory>> getAll(String sub) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        // Despite the name, this returns at most ten entries for sub, one per name, newest first,
        // deferred until subscribed.
        return dao.getRecentBySub(sub);
    }
}

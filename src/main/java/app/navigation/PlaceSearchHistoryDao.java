/*
 * Declares how place search history is saved one entry at a time and how a user's recent entries
 * are loaded.
 */
package app.navigation;

import com.galbevel.hpb.shared.model.PlaceSearchHistory;

import java.util.List;
import io.reactivex.Single;

public abstract class PlaceSearchHistoryDao {

    public abstract Single<List<PlaceSearchHistory>> getRecentBySub(String sub);

    public abstract long insert(PlaceSearchHistory placeSearchHistory);
}

package app.navigation;

import com.galbevel.hpb.shared.model.PlaceSearchHistory;

import java.util.List;

import t.c.u_2;

public abstract class PlaceSearchHistoryDao {

    /**
     * Returns at most ten entries for the sub, one per name, newest first.
     */
    public abstract u_2<List<PlaceSearchHistory>> getRecentBySub(String sub);

    public abstract long insert(PlaceSearchHistory placeSearchHistory);
}

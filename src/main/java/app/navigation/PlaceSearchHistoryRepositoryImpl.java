package app.navigation;

import com.galbevel.hpb.shared.domain.PlaceSearchHistoryRepository;
import com.galbevel.hpb.shared.model.PlaceSearchHistory;

import java.util.List;

import t.c.u_2;

public final class PlaceSearchHistoryRepositoryImpl implements PlaceSearchHistoryRepository {

    public final PlaceSearchHistoryDao dao;

    public PlaceSearchHistoryRepositoryImpl(PlaceSearchHistoryDao placeSearchHistoryDAO) {
        w.v.c.i.g(placeSearchHistoryDAO, "placeSearchHistoryDAO");
        this.dao = placeSearchHistoryDAO;
    }

    @Override
    public final long save(PlaceSearchHistory placeSearchHistory) {
        w.v.c.i.g(placeSearchHistory, "placeSearchHistory");
        return dao.insert(placeSearchHistory);
    }

    @Override
    public final u_2<List<PlaceSearchHistory>> getAll(String sub) {
        w.v.c.i.g(sub, "sub");
        return dao.getRecentBySub(sub);
    }
}

package app.di;

import com.galbevel.hpb.DataBase;
import app.navigation.PlaceSearchHistoryDao;

/**
 * Supplies PlaceSearchHistoryDao from a DataBase. The DataBase is fetched from its provider on
 * each get(), so nothing is cached in this class.
 */
public final class SensorDaoFactory implements q.c.d<PlaceSearchHistoryDao> {
    public final u.a.a<DataBase> databaseProvider;

    public SensorDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static SensorDaoFactory create(u.a.a<DataBase> provider) {
        return new SensorDaoFactory(provider);
    }

    /**
     * Callable directly when a DataBase is already at hand.
     */
    public static PlaceSearchHistoryDao provideSensorDao(DataBase dataBase) {
        PlaceSearchHistoryDao dao = AppProviders.AppProviderBindings.provideSensorDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public PlaceSearchHistoryDao get() {
        return provideSensorDao(this.databaseProvider.get());
    }
}

/*
 * Supplies a PlaceSearchHistoryDao: get() resolves the DataBase from databaseProvider and passes
 * it to the static provideSensorDao, which gets the DAO from
 * AppModule2.INSTANCE.providePlaceSearchHistoryDao.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.navigation.PlaceSearchHistoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SensorDaoFactory implements Factory<PlaceSearchHistoryDao> {
    public final Provider<DataBase> databaseProvider;

    public SensorDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static SensorDaoFactory create(Provider<DataBase> provider) {
        return new SensorDaoFactory(provider);
    }

    public static PlaceSearchHistoryDao provideSensorDao(DataBase dataBase) {
        PlaceSearchHistoryDao dao = AppModule2.INSTANCE.providePlaceSearchHistoryDao(dataBase);
        // A null result from the module ends here in a NullPointerException, so injection sites
        // never see null.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public PlaceSearchHistoryDao get() {
        return provideSensorDao(this.databaseProvider.get());
    }
}

/*
 * Connects the DataBase provider to AppModule2.INSTANCE.provideEBikeDao, so consumers of
 * MyEbikeInformationDao never handle the database themselves. The static create and
 * provideDatabaseDao let callers build the factory or the DAO without calling get(). A null DAO is
 * stopped by checkNotNull here instead of being returned.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import provider.Factory;
import provider.Preconditions;
import javax.inject.Provider;
import app.bike.repository.MyEbikeInformationDao;

/**
 * Supplies a MyEbikeInformationDao taken from the DataBase via provideEBikeDao. The DataBase is fetched on
 * every get().
 */
public final class DatabaseDaoFactory implements Factory<MyEbikeInformationDao> {
    public final Provider<DataBase> database;

    public DatabaseDaoFactory(Provider<DataBase> database) {
        this.database = database;
    }

    @Override
    public MyEbikeInformationDao get() {
        return provideDatabaseDao(database.get());
    }

    public static DatabaseDaoFactory create(Provider<DataBase> database) {
        return new DatabaseDaoFactory(database);
    }

    public static MyEbikeInformationDao provideDatabaseDao(DataBase database) {
        return Preconditions.checkNotNull(AppModule2.INSTANCE.provideEBikeDao(database));
    }
}

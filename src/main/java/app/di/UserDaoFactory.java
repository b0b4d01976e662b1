/*
 * Supplies a RideDataCacheWriter: get() resolves the DataBase from databaseProvider and passes it
 * to the static provideUserDao, which takes the writer from ApiModule.INSTANCE.provideScanDao.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.RideDataCacheWriter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDaoFactory implements Factory<RideDataCacheWriter> {
    public final Provider<DataBase> databaseProvider;

    public UserDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static UserDaoFactory create(Provider<DataBase> provider) {
        return new UserDaoFactory(provider);
    }

    public static RideDataCacheWriter provideUserDao(DataBase dataBase) {
        RideDataCacheWriter dao = ApiModule.INSTANCE.provideScanDao(dataBase);
        // A null writer from the module ends in NullPointerException here rather than being
        // returned.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public RideDataCacheWriter get() {
        return provideUserDao(this.databaseProvider.get());
    }
}

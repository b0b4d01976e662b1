package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.RideDataCacheWriter;

/**
 * Supplies RideDataCacheWriter from a DataBase. The DataBase is fetched from its provider on each
 * get() and is never stored here.
 */
public final class UserDaoFactory implements q.c.d<RideDataCacheWriter> {
    public final u.a.a<DataBase> databaseProvider;

    public UserDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static UserDaoFactory create(u.a.a<DataBase> provider) {
        return new UserDaoFactory(provider);
    }

    /**
     * Usable directly, without building a factory.
     */
    public static RideDataCacheWriter provideUserDao(DataBase dataBase) {
        RideDataCacheWriter dao = AppProviders.AppProviderBindings.provideUserDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public RideDataCacheWriter get() {
        return provideUserDao(this.databaseProvider.get());
    }
}

/*
 * Supplies a MixModeBindingDao: get() resolves the DataBase from databaseProvider and hands it to
 * the static provideRideDao, which obtains the DAO from
 * AppModule2.INSTANCE.provideDataFieldMixModeDao.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.MixModeBindingDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RideDaoFactory implements Factory<MixModeBindingDao> {
    public final Provider<DataBase> databaseProvider;

    public RideDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static RideDaoFactory create(Provider<DataBase> provider) {
        return new RideDaoFactory(provider);
    }

    public static MixModeBindingDao provideRideDao(DataBase dataBase) {
        MixModeBindingDao dao = AppModule2.INSTANCE.provideDataFieldMixModeDao(dataBase);
        // A null DAO from the module throws NullPointerException here instead of being returned.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public MixModeBindingDao get() {
        return provideRideDao(this.databaseProvider.get());
    }
}

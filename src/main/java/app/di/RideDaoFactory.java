package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.MixModeBindingDao;

/**
 * Supplies MixModeBindingDao from a DataBase. The DataBase is taken from its provider on each
 * get() and is never stored here.
 */
public final class RideDaoFactory implements q.c.d<MixModeBindingDao> {
    public final u.a.a<DataBase> databaseProvider;

    public RideDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static RideDaoFactory create(u.a.a<DataBase> provider) {
        return new RideDaoFactory(provider);
    }

    /**
     * Usable directly, without building a factory.
     */
    public static MixModeBindingDao provideRideDao(DataBase dataBase) {
        MixModeBindingDao dao = AppProviders.AppProviderBindings.provideRideDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public MixModeBindingDao get() {
        return provideRideDao(this.databaseProvider.get());
    }
}

package app.di;

import com.galbevel.hpb.DataBase;
import app.bike.repository.MyEbikeInformationDao;

/**
 * Supplies MyEbikeInformationDao. Each get() pulls the DataBase from its provider again, so
 * nothing is cached in this class.
 */
public final class ActivityDaoFactory implements q.c.d<MyEbikeInformationDao> {
    public final u.a.a<DataBase> databaseProvider;

    public ActivityDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static ActivityDaoFactory create(u.a.a<DataBase> provider) {
        return new ActivityDaoFactory(provider);
    }

    /**
     * Static, so a caller holding a DataBase needs no factory instance.
     */
    public static MyEbikeInformationDao provideActivityDao(DataBase dataBase) {
        MyEbikeInformationDao dao = AppProviders.AppProviderBindings.provideActivityDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public MyEbikeInformationDao get() {
        return provideActivityDao(this.databaseProvider.get());
    }
}

/*
 * Supplies a MyEbikeInformationDao for injection: get() asks the DataBase provider for the
 * database and passes it to the static provideActivityDao, which obtains the DAO from
 * AppModule2.INSTANCE.provideEBikeDao.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.bike.repository.MyEbikeInformationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityDaoFactory implements Factory<MyEbikeInformationDao> {
    public final Provider<DataBase> databaseProvider;

    public ActivityDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static ActivityDaoFactory create(Provider<DataBase> provider) {
        return new ActivityDaoFactory(provider);
    }

    public static MyEbikeInformationDao provideActivityDao(DataBase dataBase) {
        MyEbikeInformationDao dao = AppModule2.INSTANCE.provideEBikeDao(dataBase);
        // A null DAO from the module stops here with a NullPointerException rather than reaching
        // the injection site.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public MyEbikeInformationDao get() {
        return provideActivityDao(this.databaseProvider.get());
    }
}

/*
 * Supplies a RideSummaryDao: get() resolves the DataBase from databaseProvider and passes it to
 * the static provideSettingsDao, which takes the DAO from ApiModule.INSTANCE.provideSettingDao
 * rather than from AppModule2.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.RideSummaryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsDaoFactory implements Factory<RideSummaryDao> {
    public final Provider<DataBase> databaseProvider;

    public SettingsDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static SettingsDaoFactory create(Provider<DataBase> provider) {
        return new SettingsDaoFactory(provider);
    }

    public static RideSummaryDao provideSettingsDao(DataBase dataBase) {
        RideSummaryDao dao = ApiModule.INSTANCE.provideSettingDao(dataBase);
        // Throws NullPointerException if the module returned null, so no caller receives a null
        // DAO.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public RideSummaryDao get() {
        return provideSettingsDao(this.databaseProvider.get());
    }
}

package app.di;

import com.galbevel.hpb.DataBase;
import app.binding.RideSummaryDao;

/**
 * Supplies RideSummaryDao from a DataBase. The DataBase is resolved from its provider on every
 * get(), so nothing is cached in this class.
 */
public final class SettingsDaoFactory implements q.c.d<RideSummaryDao> {
    public final u.a.a<DataBase> databaseProvider;

    public SettingsDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static SettingsDaoFactory create(u.a.a<DataBase> provider) {
        return new SettingsDaoFactory(provider);
    }

    /**
     * Static, so callers holding a DataBase need no factory.
     */
    public static RideSummaryDao provideSettingsDao(DataBase dataBase) {
        RideSummaryDao dao = AppProviders.AppProviderBindings.provideSettingsDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public RideSummaryDao get() {
        return provideSettingsDao(this.databaseProvider.get());
    }
}

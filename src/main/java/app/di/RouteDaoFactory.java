package app.di;

import com.galbevel.hpb.DataBase;
import app.navigation.NavigationRouteLegDao;

/**
 * Supplies NavigationRouteLegDao from a DataBase. The DataBase is fetched from its provider on
 * every get() and is not kept.
 */
public final class RouteDaoFactory implements q.c.d<NavigationRouteLegDao> {
    public final u.a.a<DataBase> databaseProvider;

    public RouteDaoFactory(u.a.a<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static RouteDaoFactory create(u.a.a<DataBase> provider) {
        return new RouteDaoFactory(provider);
    }

    /**
     * Usable directly, without building a factory.
     */
    public static NavigationRouteLegDao provideRouteDao(DataBase dataBase) {
        NavigationRouteLegDao dao = AppProviders.AppProviderBindings.provideRouteDao(dataBase);
        q.c.i.e(dao);
        return dao;
    }

    @Override
    public NavigationRouteLegDao get() {
        return provideRouteDao(this.databaseProvider.get());
    }
}

/*
 * Supplies a NavigationRouteLegDao: get() resolves the DataBase from databaseProvider and passes
 * it to the static provideRouteDao, which takes the DAO from
 * AppModule2.INSTANCE.provideNavigationRouteLegDao.
 */
package app.di;

import com.galbevel.hpb.DataBase;
import app.navigation.NavigationRouteLegDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteDaoFactory implements Factory<NavigationRouteLegDao> {
    /**
     * Asked for the database on every get(); this factory keeps nothing between calls.
     */
    public final Provider<DataBase> databaseProvider;

    public RouteDaoFactory(Provider<DataBase> provider) {
        this.databaseProvider = provider;
    }

    public static RouteDaoFactory create(Provider<DataBase> provider) {
        return new RouteDaoFactory(provider);
    }

    public static NavigationRouteLegDao provideRouteDao(DataBase dataBase) {
        NavigationRouteLegDao dao = AppModule2.INSTANCE.provideNavigationRouteLegDao(dataBase);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public NavigationRouteLegDao get() {
        return provideRouteDao(this.databaseProvider.get());
    }
}

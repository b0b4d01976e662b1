/*
 * A Dagger factory that builds a DataBindingRepository from a preference store and the two binding
 * DAOs. create only stores the three providers. get resolves them and calls newInstance, so each
 * get constructs a new repository, and newInstance can also be called directly when the
 * dependencies are already at hand.
 */
package app.binding;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RideRepositoryImpl_Factory implements Factory<DataBindingRepository> {

    public final Provider<PreferenceStore> preferenceStoreProvider;

    public final Provider<MixModeBindingDao> mixModeBindingDaoProvider;

    public final Provider<DataModeBindingDao> dataModeBindingDaoProvider;

    public RideRepositoryImpl_Factory(Provider<PreferenceStore> preferenceStoreProvider, Provider<MixModeBindingDao> mixModeBindingDaoProvider, Provider<DataModeBindingDao> dataModeBindingDaoProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.mixModeBindingDaoProvider = mixModeBindingDaoProvider;
        this.dataModeBindingDaoProvider = dataModeBindingDaoProvider;
    }

    @Override
    public DataBindingRepository get() {
        // Providers are read in the repository constructor's order: preference store, then
        // mix-mode DAO, then data-mode DAO.
        return newInstance(preferenceStoreProvider.get(), mixModeBindingDaoProvider.get(), dataModeBindingDaoProvider.get());
    }

    public static RideRepositoryImpl_Factory create(Provider<PreferenceStore> preferenceStoreProvider, Provider<MixModeBindingDao> mixModeBindingDaoProvider, Provider<DataModeBindingDao> dataModeBindingDaoProvider) {
        return new RideRepositoryImpl_Factory(preferenceStoreProvider, mixModeBindingDaoProvider, dataModeBindingDaoProvider);
    }

    public static DataBindingRepository newInstance(PreferenceStore preferenceStore, MixModeBindingDao mixModeBindingDao, DataModeBindingDao dataModeBindingDao) {
        return new DataBindingRepository(preferenceStore, mixModeBindingDao, dataModeBindingDao);
    }
}

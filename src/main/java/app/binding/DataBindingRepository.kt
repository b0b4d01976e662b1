/*
 * Stores and reads each user's data-field layouts for two screen modes through two DAOs, keyed by
 * the user sub from preferenceStore. The default check pairs the lists from both DAOs, and the
 * default insert writes fixed bindings. Each change method copies an existing binding with one
 * block replaced and passes the copy to its DAO's insert. The read methods reject blank subs
 * before any query runs.
 */
package app.binding

import com.galbevel.hpb.shared.domain.DataFieldBindingRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import io.reactivex.Completable
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class DataBindingRepository(
    private val preferenceStore: PreferenceStore,
    private val mixModeDAO: MixModeBindingDao,
    private val dataModeDAO: DataModeBindingDao
) : DataFieldBindingRepository {
    override fun checkUserHasDefaultSetting(): Flowable<Boolean> {
        // zip pairs the emissions one-to-one, so a result appears only after both DAOs have
        // emitted. For example, a data list with one row and an empty mix list yields false.
        return Flowable.zip(dataModeDAO.getDataModeBinding(preferenceStore.userSub), mixModeDAO.getMixModeBinding(preferenceStore.userSub), ModeListsCombiner)
    }

    // Waits up to 2 seconds for each default binding to be stored.
    override fun insertUserDefaultSettings(): Boolean {
        val mixModeDefaultBinding = DataFieldMixModeBinding(preferenceStore.userSub, 4, 3, 2)
        val dataModeDefaultBinding = DataFieldDataModeBinding(preferenceStore.userSub, 4, 3, 2, 7, 8, 6, 11)

        // The && short-circuits. If the data insert does not finish within 2 seconds,
        // blockingAwait returns false and the mix binding is never inserted. The caller's thread
        // can block for up to 4 seconds in total, and an insert error is rethrown here.
        return dataModeDAO.insert(dataModeDefaultBinding).blockingAwait(2000,
            TimeUnit.MILLISECONDS
        ) && mixModeDAO.insert(mixModeDefaultBinding).blockingAwait(2000, TimeUnit.MILLISECONDS)
    }

    override fun changeDataModeBinding(current: DataFieldDataModeBinding, block: String, newValue: Int): Completable {
        // block is a zero-based index string from "0" to "6", mapped to block_0 through block_6. Any
        // other value throws before anything is written.
        val modifiedBinding = when(block) {
            "0" -> current.copy(block_0 = newValue)
            "1" -> current.copy(block_1 = newValue)
            "2" -> current.copy(block_2 = newValue)
            "3" -> current.copy(block_3 = newValue)
            "4" -> current.copy(block_4 = newValue)
            "5" -> current.copy(block_5 = newValue)
            "6" -> current.copy(block_6 = newValue)
            else -> {
                throw IllegalArgumentException("View block is invalid.")
            }
        }
        // The data class copy leaves current unchanged. The returned Completable is the DAO insert
        // of the modified copy.
        return dataModeDAO.insert(modifiedBinding)
    }

    override fun changeMixModeBinding(current: DataFieldMixModeBinding, block: String, newValue: Int): Completable {
        // Only "0" to "2" are valid for mix mode. For example, "3" throws at call time instead of
        // returning a failed Completable.
        val modifiedBinding = when(block) {
            "0" -> current.copy(block_0 = newValue)
            "1" -> current.copy(block_1 = newValue)
            "2" -> current.copy(block_2 = newValue)
            else -> {
                throw IllegalArgumentException("View block is invalid.")
            }
        }
        return mixModeDAO.insert(modifiedBinding)
    }

    override fun getDataModeBinding(sub: String): Flowable<List<DataFieldDataModeBinding>> {
        // A blank sub such as "" or "  " throws at call time instead of coming through the
        // Flowable as an error.
        return if (sub.isNotBlank()) {
            dataModeDAO.getDataModeBinding(sub)
        } else {
            throw IllegalArgumentException("User sub is invalid.")
        }
    }

    override fun getMixModeBinding(sub: String): Flowable<List<DataFieldMixModeBinding>> {
        return if (sub.isNotBlank()) {
            mixModeDAO.getMixModeBinding(sub)
        } else {
            throw IllegalArgumentException("User sub is invalid.")
        }
    }
}

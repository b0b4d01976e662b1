/*
 * Declares a deferred insert of one DataFieldDataModeBinding and a stream of the stored rows whose
 * sub equals a given key.
 */
package app.binding;

import com.galbevel.hpb.shared.model.DataFieldDataModeBinding;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface DataModeBindingDao {
    Completable insert(DataFieldDataModeBinding dataFieldDataModeBinding);

    Flowable<List<DataFieldDataModeBinding>> getDataModeBinding(String sub);
}

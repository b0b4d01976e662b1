/*
 * Declares a deferred insert of one DataFieldMixModeBinding and a stream of rows matching a sub
 * key.
 */
package app.binding;

import com.galbevel.hpb.shared.model.DataFieldMixModeBinding;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface MixModeBindingDao {

    Completable insert(DataFieldMixModeBinding dataFieldMixModeBinding);

    Flowable<List<DataFieldMixModeBinding>> getMixModeBinding(String sub);
}

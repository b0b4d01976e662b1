/*
 * Redeclares three RideSummaryRepository methods, a paged source, a start-time range query and an
 * insert returning a long; the boundary callback passes the newest start time first.
 */
package app.binding;

import com.galbevel.hpb.shared.domain.RideSummaryRepository;
import com.galbevel.hpb.shared.model.RideSummaryModel;

import java.util.List;
import io.reactivex.Single;

public interface RideSummaryDao extends RideSummaryRepository {
    @Override
    androidx.paging.DataSource.Factory<Integer, RideSummaryModel> getRideSummary(String userSub);

    @Override
    Single<List<RideSummaryModel>> getRideSummaryWithin(String userSub, long latestStartedAt, long earliestStartedAt);

    @Override
    long insertRideSummary(RideSummaryModel rideSummaryModel);
}

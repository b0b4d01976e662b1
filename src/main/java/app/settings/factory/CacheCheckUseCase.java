/*
 * Wraps CacheComparator in an RxJava Single. invoke() emits the first map, checks it against the
 * second map and yields a Pair of the match flag and the first map. The untyped two-argument
 * invoke() satisfies UseCase.ExecuteArgument2 by casting both arguments to maps and delegating to
 * the typed overload.
 */
package app.settings.factory;

import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.UseCase;

import java.util.Map;

import io.reactivex.Single;
import kotlin.Pair;

public final class CacheCheckUseCase implements UseCase.ExecuteArgument2 {
    public final Scheduler scheduler;

    public CacheCheckUseCase(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Object invoke(Object map, Object map2) {
        return invoke((Map) map, (Map) map2);
    }

    public Single<Pair<Boolean, Map<String, String>>> invoke(Map<String, String> input1, Map<String, String> input2) {
        // The map step runs on the scheduler's io() thread and only once the Single is subscribed.
        Single<Pair<Boolean, Map<String, String>>> subscribeOn = Single.just(input1).map(new CacheComparator<>(input2)).subscribeOn(this.scheduler.io());
        return subscribeOn;
    }
}

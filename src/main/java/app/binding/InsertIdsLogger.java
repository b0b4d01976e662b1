package app.binding;

import java.util.List;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Passes the returned ids, prefixed with text, to Timber.d. The single INSTANCE serves every load.
 */
public final class InsertIdsLogger<T> implements Consumer<List<Long>> {
    public static final InsertIdsLogger INSTANCE = new InsertIdsLogger<>();

    @Override
    public final void accept(List<Long> list) {
        Timber.d("insert item ids: " + list);
    }
}

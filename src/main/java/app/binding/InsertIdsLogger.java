package app.binding;

import java.util.List;

/**
 * Passes the returned ids, prefixed with text, to e0.a.a.a. The single INSTANCE serves every load.
 */
public final class InsertIdsLogger<T> implements t.c.d0.g<List<Long>> {
    public static final InsertIdsLogger INSTANCE = new InsertIdsLogger<>();

    @Override
    public final void accept(List<Long> list) {
        e0.a.a.a("insert item ids: " + list);
    }
}

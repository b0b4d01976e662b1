/*
 * A transition that does nothing, shared as one object for every resource type, together with a
 * factory that always hands back that object.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {

    public static final NoTransition<?> noTransition = new NoTransition<>();

    public static final TransitionFactory<?> noTransitionFactory = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> get() {
        // The cast holds for any R because transition uses neither argument.
        return (Transition<R>) noTransition;
    }

    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) noTransitionFactory;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // Returning false tells the caller that nothing was applied.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) noTransition;
        }
    }
}

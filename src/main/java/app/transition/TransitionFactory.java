package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Picks the Transition for a load from where its resource came from; CrossFadeFactory and
 * NoTransition.NoTransitionFactory implement it.
 */
public interface TransitionFactory<R> {
  Transition<R> build(DataSource dataSource, boolean isFirstResource);
}

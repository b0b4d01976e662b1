/*
 * Builds Drawable transitions. A load served from the memory cache gets the shared NoTransition,
 * and any other source gets one CrossFadeTransition that this factory creates on first need and
 * then reuses. The Builder fixes the duration, 300 by default.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFade;
    /**
     * Null until the first build from a source other than the memory cache; after that, every such
     * build returns this same object.
     */
    public CrossFadeTransition cachedTransition;

    public CrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {

        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.get() : getOrCreateTransition();
    }

    public final Transition<Drawable> getOrCreateTransition() {
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(duration, crossFade);
        }

        return cachedTransition;
    }

    public static class Builder {
        public final int duration;
        /**
         * Starts as false and is passed to build() as is.
         */
        public boolean crossFade;

        public Builder() {
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFade);
        }
    }
}

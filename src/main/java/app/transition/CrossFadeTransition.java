/*
 * Swaps the adapter's drawable for a TransitionDrawable that layers the old drawable under the new
 * one and starts it, so the view fades into the new resource over the set duration.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {

    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        // Fade from the drawable currently shown, or from transparent if there is none.
        Drawable previous = adapter.getDrawable();
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        // Layer order matters: index 0 is the starting drawable and index 1 is the one faded in.
        TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, current});
        result.setCrossFadeEnabled(crossFade);
        // The duration is in milliseconds, for example 300 from the default Builder.
        result.startTransition(duration);
        adapter.setDrawable(result);
        return true;
    }
}

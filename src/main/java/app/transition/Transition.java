package app.transition;

import android.graphics.drawable.Drawable;

/**
 * An interface for transitioning a resource into a view.
 */
public interface Transition<R> {
  /**
   * Transition the given resource into the view behind the given adapter.
   *
   * @param current The new resource to show.
   * @param adapter Gives access to the drawable currently shown.
   * @return True if a transition was applied and false otherwise.
   */
  boolean transition(R current, ViewAdapter adapter);

  /**
   * CrossFadeTransition reads the old drawable through getDrawable and installs its
   * TransitionDrawable through setDrawable; a null read means nothing is shown yet.
   */
  interface ViewAdapter {
    /**
     * Returns the drawable currently shown, or null if there is none.
     */
    Drawable getDrawable();

    /**
     * Sets the drawable to show.
     */
    void setDrawable(Drawable drawable);
  }
}

/*
 * Holds the root LinearLayout and the two text views of the prediction_layout_items layout.
 * inflate builds the layout and calls bind. bind finds the primary text and then the secondary
 * text, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;

public final class PredictionLayoutItemsBinding {
  /**
   * Top-level LinearLayout; bind casts the given root to this type and throws ClassCastException
   * for any other.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from places_autocomplete_prediction_primary_text. The field name differs from the id,
   * so search the layout by id rather than by field name.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public PredictionLayoutItemsBinding(@NonNull LinearLayout root, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PredictionLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictionLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so bind receives the root view rather than the parent.
    View root = inflater.inflate(R.layout.prediction_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionLayoutItemsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.places_autocomplete_prediction_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.places_autocomplete_prediction_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new PredictionLayoutItemsBinding((LinearLayout) rootView, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_not_connected layout, exposing its button and description text as typed
 * fields. Both inflate overloads build the tree and pass it to bind, which looks up
 * bt_go_connection and then tv_description and throws, naming whichever one is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;

public final class NotConnectedFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id bt_go_connection, whose name differs from this field's.
   */
  @NonNull
  public final AppCompatButton goConnectionButton;

  @NonNull
  public final TextView tvDescription;

  public NotConnectedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton goConnectionButton, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.goConnectionButton = goConnectionButton;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_not_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotConnectedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.bt_go_connection;
      AppCompatButton goConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (goConnectionButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type throws
      // ClassCastException here once both lookups have passed.
      return new NotConnectedFragmentBinding((ConstraintLayout) rootView, goConnectionButton,
          tvDescription);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

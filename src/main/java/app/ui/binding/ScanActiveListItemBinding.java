/*
 * Holds typed references to the scan_active_list_item layout: a connection button, two image
 * views, a circular progress bar and a device text view under a ConstraintLayout root. inflate
 * builds the layout and calls bind. bind finds each id in order, taking two of them from the other
 * module's R class, and throws naming the first missing id. Only the three-argument inflate
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;

public final class ScanActiveListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type without a separate check, so a view of another
   * class under bt_connection_control fails with ClassCastException rather than the missing-id
   * message.
   */
  @NonNull
  public final AppCompatButton btConnectionControl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvDevice;

  public ScanActiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btConnectionControl, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull ProgressBar progressCircular,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.btConnectionControl = btConnectionControl;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.progressCircular = progressCircular;
    this.tvDevice = tvDevice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_active_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActiveListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // For example, a layout lacking both iv_more and tv_device breaks out at iv_more, so only
    // iv_more is named.
    missingId: {
      id = R.id.bt_connection_control;
      AppCompatButton btConnectionControl = ViewBindings.findChildViewById(rootView, id);
      if (btConnectionControl == null) {
        break missingId;
      }

      // Referenced through the com.galbevel.hpb.api R class, not the app's R. Removing the id there
      // breaks compilation here.
      id = com.galbevel.hpb.api.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Also taken from the com.galbevel.hpb.api R class.
      id = com.galbevel.hpb.api.R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step; a root of another type throws
      // ClassCastException after all five children were found.
      return new ScanActiveListItemBinding((ConstraintLayout) rootView, btConnectionControl, ivIcon,
          ivMore, progressCircular, tvDevice);
    }
    // id may come from either R class; both resolve through the view's Resources to the name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

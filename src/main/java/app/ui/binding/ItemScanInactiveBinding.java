/*
 * Binds a scan list item layout, rooted at a ConstraintLayout, to two image views and a device
 * text view. inflate passes the root to bind, which looks up each view by ID and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.api.R;
import androidx.viewbinding.ViewBindings;

public final class ItemScanInactiveBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDevice;

  public ItemScanInactiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvDevice = tvDevice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so bind gets the item's root;
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemScanInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.GiantGroup.app.TorlaNix2.R.layout.scan_inactive_list_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanInactiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      // iv_icon is read from the imported library R, while iv_more and tv_device use the app R
      // spelled out in full.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.tv_device;
      TextView tvDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // Reached only if all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException in this cast.
      return new ItemScanInactiveBinding((ConstraintLayout) rootView, ivIcon, ivMore, tvDevice);
    }
    // If only tv_device is absent, id holds it after two successful lookups and the message ends
    // in <package>:id/tv_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

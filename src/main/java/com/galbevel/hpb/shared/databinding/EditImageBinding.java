/*
 * Binds the edit_image layout, a LinearLayout root holding two TextViews, tv_as_primary and
 * tv_delete. inflate creates the tree and attaches it if asked, then bind finds both ids in that
 * order and throws a NullPointerException naming the first one absent.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class EditImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAsPrimary;

  @NonNull
  public final TextView tvDelete;

  public EditImageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsPrimary,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvAsPrimary = tvAsPrimary;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_as_primary;
      TextView tvAsPrimary = rootView.findViewById(id);
      if (tvAsPrimary == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here; the check comes after both text
      // views were found.
      return new EditImageBinding((LinearLayout) rootView, tvAsPrimary, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

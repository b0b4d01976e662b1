/*
 * Binds the disconnected layout, a ConstraintLayout root with a Button and a TextView. inflate
 * builds the tree and hands it to bind, which requires bt_ok and tv_upload_result in that order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class DisconnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView tvUploadResult;

  public DisconnectedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btOk,
      @NonNull TextView tvUploadResult) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.tvUploadResult = tvUploadResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the view is added after inflating, and
   * addView on null throws.
   */
  @NonNull
  public static DisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // DeleteDialogBinding uses this id too; each bind searches only its own root, so the shared
      // name causes no mix-up between the two trees.
      id = R.id.tv_upload_result;
      TextView tvUploadResult = rootView.findViewById(id);
      if (tvUploadResult == null) {
        break missingId;
      }

      // Both views were found; the root is cast to ConstraintLayout as the constructor requires.
      return new DisconnectedBinding((ConstraintLayout) rootView, btOk, tvUploadResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

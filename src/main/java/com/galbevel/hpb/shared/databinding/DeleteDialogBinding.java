/*
 * Binds the delete_dialog layout, a ConstraintLayout root with a ProgressBar and a TextView.
 * inflate creates the tree, adds it to a parent if asked, and delegates to bind, which finds
 * progress_circular then tv_upload_result and throws a NullPointerException naming the first id
 * that is absent.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Carries the id tv_upload_result, the same id DisconnectedBinding looks up; bind searches only
   * inside the root it is given, so the two layouts do not clash.
   */
  @NonNull
  public final TextView tvUploadResult;

  public DeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressCircular, @NonNull TextView tvUploadResult) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.tvUploadResult = tvUploadResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The search order decides the error: with both views absent the message names
    // progress_circular, since the block is left on the first failure.
    missingId: {
      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_upload_result;
      TextView tvUploadResult = rootView.findViewById(id);
      if (tvUploadResult == null) {
        break missingId;
      }

      return new DeleteDialogBinding((ConstraintLayout) rootView, progressCircular, tvUploadResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

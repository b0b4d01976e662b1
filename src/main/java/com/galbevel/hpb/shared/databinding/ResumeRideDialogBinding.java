/*
 * Binds a resume-ride dialog with cancel and OK buttons, a circular progress bar and a text for an
 * upload result. inflate builds the tree and passes its root to bind. bind finds the four children
 * by id in order and returns a binding, or throws a NullPointerException naming the first id not
 * found.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

/**
 * A view binding representing {@link R.layout#resume_ride_dialog}
 */
public final class ResumeRideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvUploadResult;

  public ResumeRideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull ProgressBar progressCircular, @NonNull TextView tvUploadResult) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.progressCircular = progressCircular;
    this.tvUploadResult = tvUploadResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeRideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeRideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the dialog root is returned. With attachToParent true the root is
    // added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.resume_ride_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeRideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path can name it. If bt_ok alone is
    // missing, bt_cancel passes and the message names bt_ok.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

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

      return new ResumeRideDialogBinding((ConstraintLayout) rootView, btCancel, btOk,
          progressCircular, tvUploadResult);
    }
    // Resources.getResourceName gives the full package:type/entry name. The thrown message is then
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

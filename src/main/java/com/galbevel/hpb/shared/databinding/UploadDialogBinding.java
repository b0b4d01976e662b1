/*
 * Gives typed access to the upload_dialog layout: a ConstraintLayout root with cancel and OK
 * buttons, a progress bar and a result text. The inflate overloads create the tree and pass it to
 * bind. bind finds the four children by id in order and either returns the full binding or throws
 * a NullPointerException naming the first id it could not find.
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

public final class UploadDialogBinding implements ViewBinding {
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

  public UploadDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull ProgressBar progressCircular,
      @NonNull TextView tvUploadResult) {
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
  public static UploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the dialog content is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only supplies layout parameters here. When attachToParent is true, addView
    // below performs the attachment and needs parent to be non-null.
    View root = inflater.inflate(R.layout.upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Example of the order: if bt_ok and tv_upload_result are both absent, bt_cancel is found,
      // the second lookup breaks with id set to bt_ok, and the result text is never searched for.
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

      // The root cast assumes upload_dialog's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new UploadDialogBinding((ConstraintLayout) rootView, btCancel, btOk, progressCircular,
          tvUploadResult);
    }
    // id still holds the failing id from the break, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

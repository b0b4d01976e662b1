/*
 * Binds a small connection options dialog layout: a title, a change-name text, a cancel text and
 * two separator views. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id and returns a binding only if all five are found; otherwise it throws with the
 * missing id's name.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

/**
 * A view binding representing {@link R.layout#on_more_connection_dialog}
 */
public final class OnMoreConnectionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btChangeName;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View sep1;

  @NonNull
  public final View sep3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  public OnMoreConnectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btChangeName, @NonNull View sep1, @NonNull View sep3, @NonNull TextView title,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btChangeName = btChangeName;
    this.sep1 = sep1;
    this.sep3 = sep3;
    this.title = title;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnMoreConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnMoreConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the dialog's own root. When attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.on_more_connection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnMoreConnectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set before each one, so a null result breaks out with
    // id naming the first view that was not found.
    missingId: {
      id = R.id.bt_change_name;
      TextView btChangeName = rootView.findViewById(id);
      if (btChangeName == null) {
        break missingId;
      }

      id = R.id.sep_1;
      View sep1 = rootView.findViewById(id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep_3;
      View sep3 = rootView.findViewById(id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast comes last here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all five children were found.
      return new OnMoreConnectionDialogBinding((ConstraintLayout) rootView, btChangeName, sep1,
          sep3, title, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

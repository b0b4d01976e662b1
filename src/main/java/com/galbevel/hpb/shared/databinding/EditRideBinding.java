/*
 * Holds typed references to the views of the ride-editing layout: two text inputs with their
 * wrapping input layouts, save and cancel buttons, a cancel image, a title and the top container.
 * Both inflate overloads inflate that layout and end in bind, and bind can also be called on a
 * view already inflated from it. bind resolves each child by id and throws a NullPointerException
 * naming the first id it cannot find, so a built instance never holds a null view.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditRideBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputEditText inputTitle;

  @NonNull
  public final TextInputLayout inputlayoutDescription;

  @NonNull
  public final TextInputLayout inputlayoutTitle;

  /**
   * Same object as rootView, cast again in bind, so both names reach the layout's top container.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  public EditRideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btSave, @NonNull ImageView cancel,
      @NonNull TextInputEditText inputDescription, @NonNull TextInputEditText inputTitle,
      @NonNull TextInputLayout inputlayoutDescription, @NonNull TextInputLayout inputlayoutTitle,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.cancel = cancel;
    this.inputDescription = inputDescription;
    this.inputTitle = inputTitle;
    this.inputlayoutDescription = inputlayoutDescription;
    this.inputlayoutTitle = inputlayoutTitle;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs, while parent
    // still supplies layout params. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves id holding the failing id. Lookups run in
    // field order, and only the first missing view is reported.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      AppCompatButton btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_description;
      TextInputEditText inputDescription = rootView.findViewById(id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.inputlayout_description;
      TextInputLayout inputlayoutDescription = rootView.findViewById(id);
      if (inputlayoutDescription == null) {
        break missingId;
      }

      id = R.id.inputlayout_title;
      TextInputLayout inputlayoutTitle = rootView.findViewById(id);
      if (inputlayoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; this runs before title is
      // looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EditRideBinding((ConstraintLayout) rootView, btCancel, btSave, cancel,
          inputDescription, inputTitle, inputlayoutDescription, inputlayoutTitle, root, title);
    }
    // Example: a layout lacking R.id.bt_save passes the bt_cancel check and breaks at bt_save. The
    // message then ends with that id's resource name, of the form package:id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

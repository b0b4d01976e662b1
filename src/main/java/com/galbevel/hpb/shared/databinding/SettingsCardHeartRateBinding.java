/*
 * Gives typed access to the settings_card_heart_rate layout: a card root with a lower-bound input
 * and an upper-bound input, each a text field plus its input layout, along with an icon and a
 * label. The inflate overloads build the tree and pass it to bind, which resolves all six children
 * by id in one pass. Callers then read the bound fields directly. A missing child stops bind with
 * a NullPointerException before any binding object exists.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsCardHeartRateBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText inputLowerBound;

  @NonNull
  public final TextInputEditText inputUpperBound;

  @NonNull
  public final TextInputLayout inputlayoutLowerBound;

  @NonNull
  public final TextInputLayout inputlayoutUpperBound;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  public SettingsCardHeartRateBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText inputLowerBound, @NonNull TextInputEditText inputUpperBound,
      @NonNull TextInputLayout inputlayoutLowerBound, @NonNull TextInputLayout inputlayoutUpperBound,
      @NonNull ImageView ivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.inputLowerBound = inputLowerBound;
    this.inputUpperBound = inputUpperBound;
    this.inputlayoutLowerBound = inputlayoutLowerBound;
    this.inputlayoutUpperBound = inputlayoutUpperBound;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is created detached and without layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.settings_card_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCardHeartRateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this order: both edit texts, then both input layouts, then the icon and the
      // label. Example: if inputlayout_upper_bound and tv_text are both absent, the first three
      // lookups succeed and the fourth breaks out with id left at inputlayout_upper_bound. Only
      // that name appears in the message, because tv_text is never checked.
      id = R.id.input_lower_bound;
      TextInputEditText inputLowerBound = rootView.findViewById(id);
      if (inputLowerBound == null) {
        break missingId;
      }

      id = R.id.input_upper_bound;
      TextInputEditText inputUpperBound = rootView.findViewById(id);
      if (inputUpperBound == null) {
        break missingId;
      }

      id = R.id.inputlayout_lower_bound;
      TextInputLayout inputlayoutLowerBound = rootView.findViewById(id);
      if (inputlayoutLowerBound == null) {
        break missingId;
      }

      id = R.id.inputlayout_upper_bound;
      TextInputLayout inputlayoutUpperBound = rootView.findViewById(id);
      if (inputlayoutUpperBound == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root requires settings_card_heart_rate to have a MaterialCardView as its top
      // element; otherwise a ClassCastException is thrown.
      return new SettingsCardHeartRateBinding((MaterialCardView) rootView, inputLowerBound,
          inputUpperBound, inputlayoutLowerBound, inputlayoutUpperBound, ivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an onboarding dialog layout with a title, a description, three further texts and three
 * separator views. inflate builds the tree and passes its root to bind. bind finds all eight
 * children by id and either returns a binding holding them or throws a NullPointerException naming
 * the first one absent.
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
 * A view binding representing {@link R.layout#onboarding_dialog}
 */
public final class OnboardingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * description and title are resolved through R.id.description and R.id.title, and the connection
   * dialog binding also uses R.id.title. findViewById searches only under the root it is given, so
   * the shared id does not clash.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGoSignUp;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final TextView tvTryAgain;

  public OnboardingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View sep1, @NonNull View sep2, @NonNull View sep3,
      @NonNull TextView title, @NonNull TextView tvGoSignUp, @NonNull TextView tvOkay,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.description = description;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.title = title;
    this.tvGoSignUp = tvGoSignUp;
    this.tvOkay = tvOkay;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog root, not the parent. The manual addView
    // for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so on a break it still holds the failed id. For
    // example, if only tv_okay is missing, the first six lookups pass and the message names
    // tv_okay.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sep_1;
      View sep1 = rootView.findViewById(id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep_2;
      View sep2 = rootView.findViewById(id);
      if (sep2 == null) {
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

      id = R.id.tv_go_sign_up;
      TextView tvGoSignUp = rootView.findViewById(id);
      if (tvGoSignUp == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast requires the onboarding root to be a ConstraintLayout. It runs after all the
      // lookups, so a wrong root type surfaces as ClassCastException rather than the missing-view
      // message.
      return new OnboardingDialogBinding((ConstraintLayout) rootView, description, sep1, sep2, sep3,
          title, tvGoSignUp, tvOkay, tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

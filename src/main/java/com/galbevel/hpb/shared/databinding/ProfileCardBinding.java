/*
 * Binds a profile card layout whose root is a MaterialCardView, with a ConstraintLayout, an avatar
 * image and a username text found beneath it. inflate builds the tree and hands the root to bind.
 * bind resolves the three children by id and returns a binding, or throws naming the first id not
 * found.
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
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding representing {@link R.layout#profile_card}
 */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Inner layout found by the id constraint, distinct from the card root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraint;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. A view with this id but of
   * another class fails the assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCardAvatar;

  @NonNull
  public final TextView tvCardUsername;

  public ProfileCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout constraint,
      @NonNull CircleImageView ivCardAvatar, @NonNull TextView tvCardUsername) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivCardAvatar = ivCardAvatar;
    this.tvCardUsername = tvCardUsername;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that a break leaves it pointing at the missing view, whose
    // name then goes into the exception message.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.iv_card_avatar;
      CircleImageView ivCardAvatar = rootView.findViewById(id);
      if (ivCardAvatar == null) {
        break missingId;
      }

      id = R.id.tv_card_username;
      TextView tvCardUsername = rootView.findViewById(id);
      if (tvCardUsername == null) {
        break missingId;
      }

      // Unlike the dialog bindings, this cast is to MaterialCardView, so this layout's top element
      // must be a card or the cast throws ClassCastException.
      return new ProfileCardBinding((MaterialCardView) rootView, constraint, ivCardAvatar,
          tvCardUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

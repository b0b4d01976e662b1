/*
 * Wraps the share_image_shader_top layout and keeps its root as an untyped View with no children
 * bound. Because bind neither casts nor searches by id, any kind of root is accepted.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class ShareImageShaderTopBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ShareImageShaderTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageShaderTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the result is a detached view whose root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageShaderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.share_image_shader_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageShaderTopBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView, since storing a null here would otherwise go
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShareImageShaderTopBinding(rootView);
  }
}

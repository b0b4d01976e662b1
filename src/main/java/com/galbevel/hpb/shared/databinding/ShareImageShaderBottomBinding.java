/*
 * Wraps the share_image_shader_bottom layout and exposes only its root as a plain View. bind does
 * no lookups or casts, so any root view type is accepted.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class ShareImageShaderBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ShareImageShaderBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageShaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the view is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageShaderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added through addView afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_image_shader_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageShaderBottomBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message rootView. Nothing else in bind touches the
    // argument before storing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShareImageShaderBottomBinding(rootView);
  }
}

/*
 * Wraps the share_image_time layout, whose root is itself a TextView. rootView and tvDate are set
 * to that same object, so text set through either field appears on the same view.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class ShareImageTimeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvDate;

  public ShareImageTimeBinding(@NonNull TextView rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added via addView afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.share_image_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageTimeBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts below and be stored, because casting null
    // never fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById call is made: the date field is the root cast to TextView, so a root of any
    // other type throws ClassCastException.
    TextView tvDate = (TextView) rootView;

    return new ShareImageTimeBinding((TextView) rootView, tvDate);
  }
}

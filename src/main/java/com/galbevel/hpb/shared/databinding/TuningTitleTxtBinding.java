/*
 * Wraps the tuning_title_txt layout, whose root is a single TextView. The binding stores it twice,
 * as rootView and as title, and both refer to the same object.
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

public final class TuningTitleTxtBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  public TuningTitleTxtBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuningTitleTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuningTitleTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below rather than in the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tuning_title_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuningTitleTxtBinding bind(@NonNull View rootView) {
    // Guards against a null root, which would otherwise pass the casts and end up stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, not a looked-up child, so the layout's top element must be a
    // TextView or a ClassCastException is thrown.
    TextView title = (TextView) rootView;

    return new TuningTitleTxtBinding((TextView) rootView, title);
  }
}

/*
 * Holds a caller-supplied container as the root together with the background_settings view found
 * inside it. inflate adds the background_settings layout's views straight into that container and
 * then calls bind on the container, so both entry points end in the same single lookup, which
 * throws a NullPointerException naming the ID if the view is absent.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class BackgroundSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View backgroundSettings;

  public BackgroundSettingsBinding(@NonNull View rootView, @NonNull View backgroundSettings) {
    this.rootView = rootView;
    this.backgroundSettings = backgroundSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument LayoutInflater.inflate attaches to whatever parent it is given, and that
    // parent then becomes the binding's root, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.background_settings, parent);
    return bind(parent);
  }

  @NonNull
  public static BackgroundSettingsBinding bind(@NonNull View rootView) {
    View backgroundSettings = rootView.findViewById(R.id.background_settings);
    if (backgroundSettings == null) {
      String missingId = rootView.getResources().getResourceName(R.id.background_settings);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BackgroundSettingsBinding(rootView, backgroundSettings);
  }
}

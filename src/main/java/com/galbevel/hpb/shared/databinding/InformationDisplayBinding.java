/*
 * Binds the display information section: label and value TextViews for device type, hardware
 * version and software version, plus a type text, a separator and the enclosing block. inflate
 * places the layout's views straight into the given parent and binds that parent, so getRoot
 * returns the parent. bind may also be used on any view whose subtree holds the same ids. A
 * missing id ends bind with a NullPointerException carrying that id's resource name.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class InformationDisplayBinding implements ViewBinding {
  /**
   * Holds the container handed to bind, not a view created by the layout, so it can contain
   * unrelated siblings.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout informationBlock;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvItemDeviceType;

  @NonNull
  public final TextView tvItemDeviceTypeValue;

  @NonNull
  public final TextView tvItemHardwareVersion;

  @NonNull
  public final TextView tvItemHardwareVersionValue;

  @NonNull
  public final TextView tvItemSoftwareVersion;

  @NonNull
  public final TextView tvItemSoftwareVersionValue;

  @NonNull
  public final TextView tvItemType;

  public InformationDisplayBinding(@NonNull View rootView,
      @NonNull ConstraintLayout informationBlock, @NonNull View sep,
      @NonNull TextView tvItemDeviceType, @NonNull TextView tvItemDeviceTypeValue,
      @NonNull TextView tvItemHardwareVersion, @NonNull TextView tvItemHardwareVersionValue,
      @NonNull TextView tvItemSoftwareVersion, @NonNull TextView tvItemSoftwareVersionValue,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.informationBlock = informationBlock;
    this.sep = sep;
    this.tvItemDeviceType = tvItemDeviceType;
    this.tvItemDeviceTypeValue = tvItemDeviceTypeValue;
    this.tvItemHardwareVersion = tvItemHardwareVersion;
    this.tvItemHardwareVersionValue = tvItemHardwareVersionValue;
    this.tvItemSoftwareVersion = tvItemSoftwareVersion;
    this.tvItemSoftwareVersionValue = tvItemSoftwareVersionValue;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is parent, before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the views and returns parent, so the result is
    // not needed.
    inflater.inflate(R.layout.information_display, parent);
    return bind(parent);
  }

  @NonNull
  public static InformationDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // information_block, sep, tv_item_type and both version id pairs are also used by the
      // battery and drive unit bindings. Lookups on a shared parent may therefore resolve to
      // another section's views.
      id = R.id.information_block;
      ConstraintLayout informationBlock = rootView.findViewById(id);
      if (informationBlock == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = rootView.findViewById(id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tv_item_device_type;
      TextView tvItemDeviceType = rootView.findViewById(id);
      if (tvItemDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_item_device_type_value;
      TextView tvItemDeviceTypeValue = rootView.findViewById(id);
      if (tvItemDeviceTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_item_hardware_version;
      TextView tvItemHardwareVersion = rootView.findViewById(id);
      if (tvItemHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_item_hardware_version_value;
      TextView tvItemHardwareVersionValue = rootView.findViewById(id);
      if (tvItemHardwareVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_item_software_version;
      TextView tvItemSoftwareVersion = rootView.findViewById(id);
      if (tvItemSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_item_software_version_value;
      TextView tvItemSoftwareVersionValue = rootView.findViewById(id);
      if (tvItemSoftwareVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      TextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      // Ten views are passed in field order, and the constructor stores them unchanged without
      // checks of its own.
      return new InformationDisplayBinding(rootView, informationBlock, sep, tvItemDeviceType,
          tvItemDeviceTypeValue, tvItemHardwareVersion, tvItemHardwareVersionValue,
          tvItemSoftwareVersion, tvItemSoftwareVersionValue, tvItemType);
    }
    // Example: a view lacking only tv_item_type passes eight lookups and breaks at the ninth. The
    // message names tv_item_type's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

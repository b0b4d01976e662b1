/*
 * Keeps direct references to the views of the information_remote layout after that layout has been
 * inflated into a caller's container. inflate adds the layout's views to the given parent and
 * passes that parent to bind. bind looks up nine views by id in a fixed order and builds the
 * holder only when every one is found. The first absent view ends the lookup with a
 * NullPointerException that names its id, so a caller gets either a full binding or an exception.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;

public final class InformationRemoteBinding {
  /**
   * For a binding made through inflate this is the caller's parent container, not a view from the
   * layout, so getRoot hands back that same ViewGroup.
   */
  public final View rootView;

  public final ConstraintLayout informationBlock;

  public final View sep;

  public final TextView tvItemDeviceType;

  public final TextView tvItemDeviceTypeValue;

  public final TextView tvItemHardwareVersion;

  public final TextView tvItemHardwareVersionValue;

  public final TextView tvItemSoftwareVersion;

  public final TextView tvItemSoftwareVersionValue;

  public final TextView tvItemType;

  public InformationRemoteBinding(View rootView, ConstraintLayout informationBlock, View sep,
      TextView tvItemDeviceType, TextView tvItemDeviceTypeValue, TextView tvItemHardwareVersion,
      TextView tvItemHardwareVersionValue, TextView tvItemSoftwareVersion,
      TextView tvItemSoftwareVersionValue, TextView tvItemType) {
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

  public View getRoot() {
    return rootView;
  }

  public static InformationRemoteBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating because the layout's views are added straight into parent and have
    // no root of their own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind searches the parent's
    // whole subtree, including any children it already had.
    inflater.inflate(R.layout.information_remote, parent);
    return bind(parent);
  }

  public static InformationRemoteBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.information_block;
      // findViewById searches rootView and its descendants and returns the first match, so a null
      // test is enough to spot a missing view.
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

      // Reached only when all nine lookups succeed, so every field of the new binding is non-null.
      return new InformationRemoteBinding(rootView, informationBlock, sep, tvItemDeviceType,
          tvItemDeviceTypeValue, tvItemHardwareVersion, tvItemHardwareVersionValue,
          tvItemSoftwareVersion, tvItemSoftwareVersionValue, tvItemType);
    }
    // Example: if information_block and sep are found but tv_item_device_type is not, id still
    // holds R.id.tv_item_device_type here, and the message ends with a name of the form
    // package:id/tv_item_device_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

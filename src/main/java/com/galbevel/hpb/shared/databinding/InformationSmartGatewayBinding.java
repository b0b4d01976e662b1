/*
 * Gathers the views of the information_smart_gateway layout into one holder after the layout has
 * been inflated into a container the caller supplies. inflate places the layout's views inside
 * parent and then runs bind on parent. bind resolves nine ids one after another and constructs the
 * holder only if none is missing. A missing view turns into a NullPointerException carrying that
 * view's resource name, so no partially filled binding is ever returned.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;

public final class InformationSmartGatewayBinding {
  /**
   * When built by inflate this is the parent passed in, not a view taken from the layout, and
   * getRoot returns it unchanged.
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

  public InformationSmartGatewayBinding(View rootView, ConstraintLayout informationBlock, View sep,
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

  public static InformationSmartGatewayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected before anything is inflated, because the inflated views have
    // nowhere else to be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation makes the layout's views children of parent, which is why bind is
    // given parent rather than a separate root.
    inflater.inflate(R.layout.information_smart_gateway, parent);
    return bind(parent);
  }

  public static InformationSmartGatewayBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.information_block;
      // The lookup covers rootView and all its descendants, so any other child of parent that has
      // one of these ids can also match.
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

      // Only reached after all nine views resolved, so the constructor receives no null reference
      // from this path.
      return new InformationSmartGatewayBinding(rootView, informationBlock, sep, tvItemDeviceType,
          tvItemDeviceTypeValue, tvItemHardwareVersion, tvItemHardwareVersionValue,
          tvItemSoftwareVersion, tvItemSoftwareVersionValue, tvItemType);
    }
    // For example, when every view up to tv_item_hardware_version_value is found but
    // tv_item_software_version is absent, id holds R.id.tv_item_software_version and
    // getResourceName turns it into a name such as package:id/tv_item_software_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

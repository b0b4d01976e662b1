/*
 * Binds the views of the information_ride_control layout into one holder after that layout has
 * been inflated into a container the caller supplies. inflate adds the views to parent and passes
 * parent to bind. bind finds nine views by id in a fixed order and returns a holder only when all
 * of them exist. The first view that cannot be found stops the process with a NullPointerException
 * naming that id.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;

public final class InformationTorlaNixBinding {
  /**
   * For bindings made by inflate this is the parent passed in, so getRoot returns that container
   * rather than a view from the layout.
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

  public InformationTorlaNixBinding(View rootView, ConstraintLayout informationBlock, View sep,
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

  public static InformationTorlaNixBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejected up front because the layout's views are inflated straight into parent and bind
    // searches parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout inflated here is information_ride_control, and attaching it to parent is what
    // makes the following bind(parent) find its views.
    inflater.inflate(R.layout.information_ride_control, parent);
    return bind(parent);
  }

  public static InformationTorlaNixBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.information_block;
      // findViewById returns the first view with a matching id anywhere under rootView, so any
      // other child of parent that has the same id can be picked up.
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

      // Only reachable once all nine lookups have returned non-null views.
      return new InformationTorlaNixBinding(rootView, informationBlock, sep, tvItemDeviceType,
          tvItemDeviceTypeValue, tvItemHardwareVersion, tvItemHardwareVersionValue,
          tvItemSoftwareVersion, tvItemSoftwareVersionValue, tvItemType);
    }
    // For example, a missing tv_item_type leaves id at R.id.tv_item_type after its break, and
    // getResourceName turns it into a name such as package:id/tv_item_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

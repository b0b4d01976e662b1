/*
 * Provides a holder for the views of the information_sub_battery layout once that layout has been
 * inflated into a caller's container. inflate places the layout's views into parent and calls bind
 * on parent. bind resolves thirteen ids, from information_block through tv_item_type, in a fixed
 * order and creates the holder only when all of them resolve. When a view is missing, its id is
 * reported in a NullPointerException, so the result is always either a complete binding or an
 * exception.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;

public final class InformationSubBatteryBinding {
  /**
   * Refers to the parent container when the binding comes from inflate, so getRoot returns the
   * caller's own ViewGroup and not a view from the layout.
   */
  public final View rootView;

  public final ConstraintLayout informationBlock;

  public final View sep;

  public final TextView tvItemCapacity;

  public final TextView tvItemCapacityValue;

  public final TextView tvItemCycle;

  public final TextView tvItemCycleValue;

  public final TextView tvItemHardwareVersion;

  public final TextView tvItemHardwareVersionValue;

  public final TextView tvItemHealth;

  public final TextView tvItemHealthValue;

  public final TextView tvItemSoftwareVersion;

  public final TextView tvItemSoftwareVersionValue;

  public final TextView tvItemType;

  /**
   * Assigns the thirteen views plus the root as given; the non-null guarantee comes from bind, not
   * from this constructor.
   */
  public InformationSubBatteryBinding(View rootView, ConstraintLayout informationBlock, View sep,
      TextView tvItemCapacity, TextView tvItemCapacityValue, TextView tvItemCycle,
      TextView tvItemCycleValue, TextView tvItemHardwareVersion,
      TextView tvItemHardwareVersionValue, TextView tvItemHealth, TextView tvItemHealthValue,
      TextView tvItemSoftwareVersion, TextView tvItemSoftwareVersionValue, TextView tvItemType) {
    this.rootView = rootView;
    this.informationBlock = informationBlock;
    this.sep = sep;
    this.tvItemCapacity = tvItemCapacity;
    this.tvItemCapacityValue = tvItemCapacityValue;
    this.tvItemCycle = tvItemCycle;
    this.tvItemCycleValue = tvItemCycleValue;
    this.tvItemHardwareVersion = tvItemHardwareVersion;
    this.tvItemHardwareVersionValue = tvItemHardwareVersionValue;
    this.tvItemHealth = tvItemHealth;
    this.tvItemHealthValue = tvItemHealthValue;
    this.tvItemSoftwareVersion = tvItemSoftwareVersion;
    this.tvItemSoftwareVersionValue = tvItemSoftwareVersionValue;
    this.tvItemType = tvItemType;
  }

  public View getRoot() {
    return rootView;
  }

  public static InformationSubBatteryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Must be checked first: the views are inflated straight into parent, and bind then searches
    // parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the layout's views to it, so all later lookups run
    // across parent's full subtree, including children that were there before.
    inflater.inflate(R.layout.information_sub_battery, parent);
    return bind(parent);
  }

  public static InformationSubBatteryBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.information_block;
      // Each lookup sets id before calling findViewById, so a break from any step leaves id
      // holding exactly the view that was not found.
      ConstraintLayout informationBlock = rootView.findViewById(id);
      if (informationBlock == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = rootView.findViewById(id);
      if (sep == null) {
        break missingId;
      }

      // The lookup order matters for reporting: when several views are missing, only the first one
      // in this sequence is named.
      id = R.id.tv_item_capacity;
      TextView tvItemCapacity = rootView.findViewById(id);
      if (tvItemCapacity == null) {
        break missingId;
      }

      id = R.id.tv_item_capacity_value;
      TextView tvItemCapacityValue = rootView.findViewById(id);
      if (tvItemCapacityValue == null) {
        break missingId;
      }

      id = R.id.tv_item_cycle;
      TextView tvItemCycle = rootView.findViewById(id);
      if (tvItemCycle == null) {
        break missingId;
      }

      id = R.id.tv_item_cycle_value;
      TextView tvItemCycleValue = rootView.findViewById(id);
      if (tvItemCycleValue == null) {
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

      id = R.id.tv_item_health;
      TextView tvItemHealth = rootView.findViewById(id);
      if (tvItemHealth == null) {
        break missingId;
      }

      id = R.id.tv_item_health_value;
      TextView tvItemHealthValue = rootView.findViewById(id);
      if (tvItemHealthValue == null) {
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

      // All thirteen lookups have succeeded by this point, so each field is non-null.
      return new InformationSubBatteryBinding(rootView, informationBlock, sep, tvItemCapacity,
          tvItemCapacityValue, tvItemCycle, tvItemCycleValue, tvItemHardwareVersion,
          tvItemHardwareVersionValue, tvItemHealth, tvItemHealthValue, tvItemSoftwareVersion,
          tvItemSoftwareVersionValue, tvItemType);
    }
    // Example: if all views up to tv_item_cycle_value are found but tv_item_hardware_version is
    // missing, the break leaves id at R.id.tv_item_hardware_version and the message ends with a
    // name like package:id/tv_item_hardware_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

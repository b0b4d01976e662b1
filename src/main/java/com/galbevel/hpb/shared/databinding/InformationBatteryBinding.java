/*
 * Binds the battery information section: label and value TextView pairs for capacity, cycles,
 * hardware version, software version and health, plus a type text, a separator and the enclosing
 * block. inflate adds the layout's views straight into a caller-supplied parent and then binds
 * that parent, so the binding's root is the parent itself. bind also works on any view whose
 * subtree already holds these ids, and it throws a NullPointerException naming the first id not
 * found.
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

public final class InformationBatteryBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever container was passed to bind. After inflate it is
   * the parent, which may hold other children too.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout informationBlock;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvItemCapacity;

  @NonNull
  public final TextView tvItemCapacityValue;

  @NonNull
  public final TextView tvItemCycle;

  @NonNull
  public final TextView tvItemCycleValue;

  @NonNull
  public final TextView tvItemHardwareVersion;

  @NonNull
  public final TextView tvItemHardwareVersionValue;

  @NonNull
  public final TextView tvItemHealth;

  @NonNull
  public final TextView tvItemHealthValue;

  @NonNull
  public final TextView tvItemSoftwareVersion;

  @NonNull
  public final TextView tvItemSoftwareVersionValue;

  @NonNull
  public final TextView tvItemType;

  public InformationBatteryBinding(@NonNull View rootView,
      @NonNull ConstraintLayout informationBlock, @NonNull View sep,
      @NonNull TextView tvItemCapacity, @NonNull TextView tvItemCapacityValue,
      @NonNull TextView tvItemCycle, @NonNull TextView tvItemCycleValue,
      @NonNull TextView tvItemHardwareVersion, @NonNull TextView tvItemHardwareVersionValue,
      @NonNull TextView tvItemHealth, @NonNull TextView tvItemHealthValue,
      @NonNull TextView tvItemSoftwareVersion, @NonNull TextView tvItemSoftwareVersionValue,
      @NonNull TextView tvItemType) {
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a NullPointerException with message parent before inflating, since the annotation
    // alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the views and returns parent, so the result is
    // ignored and parent is what gets bound.
    inflater.inflate(R.layout.information_battery, parent);
    // Lookups now search all of parent's descendants. information_block, sep, tv_item_type and the
    // version ids are shared with the display, drive unit and overview bindings, so a parent
    // holding several of these sections can yield another section's views.
    return bind(parent);
  }

  @NonNull
  public static InformationBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the break leaves the missing one. Checks stop at
    // the first null.
    missingId: {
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

      // All thirteen children were found. rootView is stored uncast, so any View type is accepted.
      return new InformationBatteryBinding(rootView, informationBlock, sep, tvItemCapacity,
          tvItemCapacityValue, tvItemCycle, tvItemCycleValue, tvItemHardwareVersion,
          tvItemHardwareVersionValue, tvItemHealth, tvItemHealthValue, tvItemSoftwareVersion,
          tvItemSoftwareVersionValue, tvItemType);
    }
    // Example: a view with information_block but no sep breaks at the second check with id equal
    // to R.id.sep. getResourceName turns that id into the package:id/sep name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

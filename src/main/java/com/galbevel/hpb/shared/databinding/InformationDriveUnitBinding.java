/*
 * Binds the drive unit information section: label and value TextViews for hardware version,
 * software model name and software version, plus a type text, a separator and the enclosing block.
 * inflate writes the views into the caller's parent and binds that parent, so the binding shares
 * its root with anything else the parent holds. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find, so each field of a built instance
 * refers to a found view.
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

public final class InformationDriveUnitBinding implements ViewBinding {
  /**
   * The container given to bind; after inflate this is the parent, not a view owned by this
   * section.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout informationBlock;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvItemHardwareVersion;

  @NonNull
  public final TextView tvItemHardwareVersionValue;

  @NonNull
  public final TextView tvItemSoftwareModelName;

  @NonNull
  public final TextView tvItemSoftwareModelNameValue;

  @NonNull
  public final TextView tvItemSoftwareVersion;

  @NonNull
  public final TextView tvItemSoftwareVersionValue;

  @NonNull
  public final TextView tvItemType;

  public InformationDriveUnitBinding(@NonNull View rootView,
      @NonNull ConstraintLayout informationBlock, @NonNull View sep,
      @NonNull TextView tvItemHardwareVersion, @NonNull TextView tvItemHardwareVersionValue,
      @NonNull TextView tvItemSoftwareModelName, @NonNull TextView tvItemSoftwareModelNameValue,
      @NonNull TextView tvItemSoftwareVersion, @NonNull TextView tvItemSoftwareVersionValue,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.informationBlock = informationBlock;
    this.sep = sep;
    this.tvItemHardwareVersion = tvItemHardwareVersion;
    this.tvItemHardwareVersionValue = tvItemHardwareVersionValue;
    this.tvItemSoftwareModelName = tvItemSoftwareModelName;
    this.tvItemSoftwareModelNameValue = tvItemSoftwareModelNameValue;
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
  public static InformationDriveUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached to it rather than returned separately. A
    // null gives a NullPointerException with message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and drops the returned value, which is parent again.
    inflater.inflate(R.layout.information_drive_unit, parent);
    // Binding the parent means findViewById searches its whole subtree. There, ids such as
    // information_block, sep and the version ids may also belong to a battery or display section.
    return bind(parent);
  }

  @NonNull
  public static InformationDriveUnitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump past the return to the error path, with id
    // still holding the failing id.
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

      id = R.id.tv_item_software_model_name;
      TextView tvItemSoftwareModelName = rootView.findViewById(id);
      if (tvItemSoftwareModelName == null) {
        break missingId;
      }

      id = R.id.tv_item_software_model_name_value;
      TextView tvItemSoftwareModelNameValue = rootView.findViewById(id);
      if (tvItemSoftwareModelNameValue == null) {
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

      // Reached only after all nine lookups succeed; rootView is stored uncast.
      return new InformationDriveUnitBinding(rootView, informationBlock, sep,
          tvItemHardwareVersion, tvItemHardwareVersionValue, tvItemSoftwareModelName,
          tvItemSoftwareModelNameValue, tvItemSoftwareVersion, tvItemSoftwareVersionValue,
          tvItemType);
    }
    // Example: if tv_item_software_model_name_value is missing, the first five lookups pass and
    // the sixth breaks. The message then ends with that id's package:id/ resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

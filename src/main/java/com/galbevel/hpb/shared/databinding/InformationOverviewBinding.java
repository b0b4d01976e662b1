/*
 * Binds the overview information section: label and value TextView pairs for name, model, model
 * year, frame number, total mileage and distance since last service, plus a type text, a separator
 * and the enclosing block. inflate adds the layout's views to a required parent and binds that
 * parent, so getRoot returns the parent. bind alone works on any view whose subtree contains the
 * fifteen ids. Lookups are checked in field order, and the first missing id ends bind with a
 * NullPointerException naming it.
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

public final class InformationOverviewBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the caller's parent, which may hold views
   * besides this section.
   */
  @NonNull
  public final View rootView;

  /**
   * This id is also looked up by the battery, display and drive unit bindings. In a parent holding
   * more than one of those sections, this field may point at another section's block.
   */
  @NonNull
  public final ConstraintLayout informationBlock;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvItemDistanceSinceLastService;

  @NonNull
  public final TextView tvItemDistanceSinceLastServiceValue;

  @NonNull
  public final TextView tvItemFrameNumber;

  @NonNull
  public final TextView tvItemFrameNumberValue;

  @NonNull
  public final TextView tvItemModel;

  @NonNull
  public final TextView tvItemModelValue;

  @NonNull
  public final TextView tvItemModelYear;

  @NonNull
  public final TextView tvItemModelYearValue;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNameValue;

  @NonNull
  public final TextView tvItemTotalMileage;

  @NonNull
  public final TextView tvItemTotalMileageValue;

  @NonNull
  public final TextView tvItemType;

  public InformationOverviewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout informationBlock, @NonNull View sep,
      @NonNull TextView tvItemDistanceSinceLastService,
      @NonNull TextView tvItemDistanceSinceLastServiceValue,
      @NonNull TextView tvItemFrameNumber, @NonNull TextView tvItemFrameNumberValue,
      @NonNull TextView tvItemModel, @NonNull TextView tvItemModelValue,
      @NonNull TextView tvItemModelYear, @NonNull TextView tvItemModelYearValue,
      @NonNull TextView tvItemName, @NonNull TextView tvItemNameValue,
      @NonNull TextView tvItemTotalMileage, @NonNull TextView tvItemTotalMileageValue,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.informationBlock = informationBlock;
    this.sep = sep;
    this.tvItemDistanceSinceLastService = tvItemDistanceSinceLastService;
    this.tvItemDistanceSinceLastServiceValue = tvItemDistanceSinceLastServiceValue;
    this.tvItemFrameNumber = tvItemFrameNumber;
    this.tvItemFrameNumberValue = tvItemFrameNumberValue;
    this.tvItemModel = tvItemModel;
    this.tvItemModelValue = tvItemModelValue;
    this.tvItemModelYear = tvItemModelYear;
    this.tvItemModelYearValue = tvItemModelYearValue;
    this.tvItemName = tvItemName;
    this.tvItemNameValue = tvItemNameValue;
    this.tvItemTotalMileage = tvItemTotalMileage;
    this.tvItemTotalMileageValue = tvItemTotalMileageValue;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, since
    // inflation attaches into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent and returns parent, so the result is unused and
    // bind works on parent.
    inflater.inflate(R.layout.information_overview, parent);
    return bind(parent);
  }

  @NonNull
  public static InformationOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id about to be searched. The break at the first null
    // therefore leaves id naming exactly the view not found, and later ids are not checked.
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

      id = R.id.tv_item_distance_since_last_service;
      TextView tvItemDistanceSinceLastService = rootView.findViewById(id);
      if (tvItemDistanceSinceLastService == null) {
        break missingId;
      }

      id = R.id.tv_item_distance_since_last_service_value;
      TextView tvItemDistanceSinceLastServiceValue = rootView.findViewById(id);
      if (tvItemDistanceSinceLastServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_item_frame_number;
      TextView tvItemFrameNumber = rootView.findViewById(id);
      if (tvItemFrameNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_frame_number_value;
      TextView tvItemFrameNumberValue = rootView.findViewById(id);
      if (tvItemFrameNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_item_model;
      TextView tvItemModel = rootView.findViewById(id);
      if (tvItemModel == null) {
        break missingId;
      }

      id = R.id.tv_item_model_value;
      TextView tvItemModelValue = rootView.findViewById(id);
      if (tvItemModelValue == null) {
        break missingId;
      }

      id = R.id.tv_item_model_year;
      TextView tvItemModelYear = rootView.findViewById(id);
      if (tvItemModelYear == null) {
        break missingId;
      }

      id = R.id.tv_item_model_year_value;
      TextView tvItemModelYearValue = rootView.findViewById(id);
      if (tvItemModelYearValue == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_name_value;
      TextView tvItemNameValue = rootView.findViewById(id);
      if (tvItemNameValue == null) {
        break missingId;
      }

      id = R.id.tv_item_total_mileage;
      TextView tvItemTotalMileage = rootView.findViewById(id);
      if (tvItemTotalMileage == null) {
        break missingId;
      }

      id = R.id.tv_item_total_mileage_value;
      TextView tvItemTotalMileageValue = rootView.findViewById(id);
      if (tvItemTotalMileageValue == null) {
        break missingId;
      }

      // tv_item_type is shared with the other information bindings. As the last lookup, it is
      // reached only when all fourteen earlier ids were found.
      id = R.id.tv_item_type;
      TextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      // Sixteen views, the root plus fifteen found children, go to the constructor in field order.
      return new InformationOverviewBinding(rootView, informationBlock, sep,
          tvItemDistanceSinceLastService, tvItemDistanceSinceLastServiceValue, tvItemFrameNumber,
          tvItemFrameNumberValue, tvItemModel, tvItemModelValue, tvItemModelYear,
          tvItemModelYearValue, tvItemName, tvItemNameValue, tvItemTotalMileage,
          tvItemTotalMileageValue, tvItemType);
    }
    // Example: a view missing tv_item_frame_number passes the first four lookups and breaks at the
    // fifth with id equal to R.id.tv_item_frame_number. The message reads Missing required view
    // with ID: followed by that id's package:id/tv_item_frame_number name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bike detail layout, whose root is a
 * LoadingFrameLayout. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up each required child by ID in a fixed order and calls the constructor only after every
 * lookup succeeds, so a binding it returns has every field filled. The first child it cannot find
 * stops bind with a NullPointerException that names that ID. The root view itself fills both
 * rootView and loadingFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationBattery;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationBracketSensor;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationDisplay;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationDriveUnit;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationOverview;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationRemote;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationTorlaNix;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationSmartGateway;
import com.galbevel.hpb.shared.widget.bikedetail.EBikeDetailInformationSubBattery;
import androidx.viewbinding.ViewBindings;

public final class FragmentBikeDetailBinding {
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final EBikeDetailInformationBattery battery;

  @NonNull
  public final EBikeDetailInformationBracketSensor bracketSensor;

  /**
   * Found under the constraint ID from the R class that bind spells out in full, not this app's R,
   * so that ID must exist in those resources.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EBikeDetailInformationDisplay display;

  @NonNull
  public final EBikeDetailInformationDriveUnit driveUnit;

  @NonNull
  public final LinearLayout informationContainer;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child
   * view.
   */
  @NonNull
  public final LoadingFrameLayout loadingFrame;

  @NonNull
  public final EBikeDetailInformationOverview overview;

  /**
   * remoteOne and remoteTwo share a type but are found under the distinct IDs remote_one and
   * remote_two, so each widget maps to exactly one field.
   */
  @NonNull
  public final EBikeDetailInformationRemote remoteOne;

  @NonNull
  public final EBikeDetailInformationRemote remoteTwo;

  /**
   * Filled from the view with ID ride_control, not from an ID matching the field name, so renaming
   * that ID in the layout makes bind fail at this lookup.
   */
  @NonNull
  public final EBikeDetailInformationTorlaNix torlaNix;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EBikeDetailInformationSmartGateway smartGateway;

  @NonNull
  public final EBikeDetailInformationSubBattery subBattery;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them; bind is the path that ensures every argument was
   * actually found, so a direct caller must supply non-null views itself.
   */
  public FragmentBikeDetailBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull EBikeDetailInformationBattery battery,
      @NonNull EBikeDetailInformationBracketSensor bracketSensor,
      @NonNull ConstraintLayout constraintLayout, @NonNull EBikeDetailInformationDisplay display,
      @NonNull EBikeDetailInformationDriveUnit driveUnit,
      @NonNull LinearLayout informationContainer, @NonNull LoadingFrameLayout loadingFrame,
      @NonNull EBikeDetailInformationOverview overview,
      @NonNull EBikeDetailInformationRemote remoteOne,
      @NonNull EBikeDetailInformationRemote remoteTwo,
      @NonNull EBikeDetailInformationTorlaNix torlaNix, @NonNull ScrollView scrollView,
      @NonNull EBikeDetailInformationSmartGateway smartGateway,
      @NonNull EBikeDetailInformationSubBattery subBattery, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.battery = battery;
    this.bracketSensor = bracketSensor;
    this.constraintLayout = constraintLayout;
    this.display = display;
    this.driveUnit = driveUnit;
    this.informationContainer = informationContainer;
    this.loadingFrame = loadingFrame;
    this.overview = overview;
    this.remoteOne = remoteOne;
    this.remoteTwo = remoteTwo;
    this.torlaNix = torlaNix;
    this.scrollView = scrollView;
    this.smartGateway = smartGateway;
    this.subBattery = subBattery;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * layout's own root and not the parent; parent only lets the inflater build layout params for
   * the root. attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bike_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // Each lookup sets id before searching, and a failed null check breaks out of this labeled
    // block to the error code after it, so reaching the return means all lookups succeeded. A view
    // found under the right ID but of another type fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.battery;
      EBikeDetailInformationBattery battery = (EBikeDetailInformationBattery) ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.bracket_sensor;
      EBikeDetailInformationBracketSensor bracketSensor =
          (EBikeDetailInformationBracketSensor) ViewBindings.findChildViewById(rootView, id);
      if (bracketSensor == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.display;
      EBikeDetailInformationDisplay display = (EBikeDetailInformationDisplay) ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.drive_unit;
      EBikeDetailInformationDriveUnit driveUnit =
          (EBikeDetailInformationDriveUnit) ViewBindings.findChildViewById(rootView, id);
      if (driveUnit == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a LoadingFrameLayout throws
      // ClassCastException here, after the earlier lookups have already run.
      LoadingFrameLayout loadingFrame = (LoadingFrameLayout) rootView;

      id = R.id.overview;
      EBikeDetailInformationOverview overview =
          (EBikeDetailInformationOverview) ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.remote_one;
      EBikeDetailInformationRemote remoteOne = (EBikeDetailInformationRemote) ViewBindings.findChildViewById(rootView, id);
      if (remoteOne == null) {
        break missingId;
      }

      id = R.id.remote_two;
      EBikeDetailInformationRemote remoteTwo = (EBikeDetailInformationRemote) ViewBindings.findChildViewById(rootView, id);
      if (remoteTwo == null) {
        break missingId;
      }

      id = R.id.ride_control;
      EBikeDetailInformationTorlaNix torlaNix =
          (EBikeDetailInformationTorlaNix) ViewBindings.findChildViewById(rootView, id);
      if (torlaNix == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_gateway;
      EBikeDetailInformationSmartGateway smartGateway =
          (EBikeDetailInformationSmartGateway) ViewBindings.findChildViewById(rootView, id);
      if (smartGateway == null) {
        break missingId;
      }

      id = R.id.sub_battery;
      EBikeDetailInformationSubBattery subBattery =
          (EBikeDetailInformationSubBattery) ViewBindings.findChildViewById(rootView, id);
      if (subBattery == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and loadingFrame end up as the
      // same object.
      return new FragmentBikeDetailBinding((LoadingFrameLayout) rootView, battery, bracketSensor,
          constraintLayout, display, driveUnit, informationContainer, loadingFrame, overview,
          remoteOne, remoteTwo, torlaNix, scrollView, smartGateway, subBattery, tvDescription,
          tvTitle);
    }
    // getResourceName turns the int ID into package:type/entry form. For example, if only
    // remote_two is absent, every lookup up to remote_one succeeds, id still holds
    // R.id.remote_two, and the message reads Missing required view with ID:
    // <package>:id/remote_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

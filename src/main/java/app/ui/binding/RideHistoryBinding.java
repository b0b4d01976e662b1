/*
 * Gives typed access to the views of the ride-history screen layout by looking each one up by ID
 * once and keeping the result in a final field. inflate builds the view tree from the
 * fragment_ride_history layout and passes its top view to bind. bind checks every required child
 * in a fixed sequence, then passes the results by position into the constructor. If any lookup
 * returns null, the sequence stops there and a NullPointerException names the missing resource.
 * After construction the object holds only view references, which callers read directly or reach
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.GiantGroup.app.TorlaNix2.R;
import com.GiantGroup.app.TorlaNix2.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.libraries.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBindings;


/**
 * Each instance is tied to one inflated view tree, and its fields are the views of that tree. The
 * fields are public and final, so they are fixed at construction and can be read directly. A new
 * tree, such as one built after the view is recreated, needs a new binding from inflate or bind.
 */
public final class RideHistoryBinding
{
  /**
   * Top view of the layout; getRoot returns it. bind requires it to be a CoordinatorLayout and
   * casts it without checking, so another root type fails with ClassCastException.
   */
  public final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  /**
   * The LineChart fields hold chart widgets found by ID. The binding stores them and does not
   * configure them.
   */
  public final LineChart cadenceChart;

  public final LineChart cadenceElevationChart;

  public final LineChart connectionChart;

  /**
   * Same object as root, because bind casts rootView once for this field and again in the
   * constructor call. Changing one reference changes nothing about the other, but both always
   * point at the layout's top view.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView description;

  public final DotsIndicator dotsIndicator;

  public final LineChart elevationChart;

  public final LineChart gpsSignalChart;

  /**
   * Layout guideline, found and stored like the other views even though it only positions
   * siblings.
   */
  public final Guideline guideline;

  public final ImageView ivCadenceChart;

  public final ImageView ivConnectionChart;

  public final ImageView ivElevationChart;

  public final ImageView ivGpsSignalChart;

  public final ImageView ivPowerChart;

  public final ImageView ivSpeedChart;

  public final ProgressBar loading;

  /**
   * Stored as found. Any lifecycle calls the map view needs are left to the code that owns this
   * binding.
   */
  public final MapView mapView;

  public final NestedScrollView nestedScrollView;

  public final LineChart powerChart;

  public final LineChart powerElevationChart;

  /**
   * The sep fields are plain View, and bind assigns them without a cast, so any view type under
   * those IDs is accepted.
   */
  public final View sep;

  public final View sep2;

  public final View sep3;

  public final View sep4;

  public final View sep5;

  public final LineChart speedChart;

  public final LineChart speedElevationChart;

  public final SwitchCompat swCadenceEnable;

  public final SwitchCompat swPowerEnable;

  public final SwitchCompat swSpeedElevationEnable;

  public final TextView time;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView tvAverageCadence;

  public final TextView tvAverageCadenceValue;

  public final TextView tvAveragePowerValue;

  public final TextView tvAverageSpeed;

  public final TextView tvAverageSpeedValue;

  public final TextView tvAvgCadence;

  public final TextView tvAvgCadenceValue;

  public final TextView tvAvgPower;

  public final TextView tvBatteryConsumption;

  public final TextView tvBatteryConsumptionValue;

  public final TextView tvCadenceChart;

  public final TextView tvCalories;

  public final TextView tvCaloriesValue;

  public final TextView tvCarbonReduction;

  public final TextView tvCarbonReductionValue;

  public final TextView tvConnectionChart;

  public final TextView tvDistance;

  public final TextView tvDistanceValue;

  public final TextView tvElevationChart;

  public final TextView tvElevationGain;

  public final TextView tvElevationGainValue;

  public final TextView tvGpsSignalChart;

  public final TextView tvMaxElevation;

  public final TextView tvMaxElevationValue;

  public final TextView tvMaxSpeed;

  public final TextView tvMaxSpeedValue;

  public final TextView tvMaximumCadence;

  public final TextView tvMaximumCadenceValue;

  public final TextView tvMaximumPower;

  public final TextView tvMaximumPowerValue;

  public final TextView tvMinElevation;

  public final TextView tvMinElevationValue;

  public final TextView tvPowerChart;

  public final TextView tvRidingTime;

  public final TextView tvRidingTimeValue;

  public final TextView tvSpeed;

  public final TextView tvSpeedChart;

  public final TextView tvSpeedValue;

  public final TextView tvUnitCadence;

  public final TextView tvUnitConnection;

  public final TextView tvUnitElevation;

  public final TextView tvUnitGpsSignal;

  public final TextView tvUnitPower;

  public final TextView tvUnitSpeed;

  /**
   * Every argument is assigned to the matching field without null checks. bind is the shown caller
   * and passes only non-null views. Many parameters share a type, especially TextView, so two
   * swapped arguments still compile and wire the wrong view to a field. The argument order in
   * bind's constructor call must match this parameter list exactly.
   */
  public RideHistoryBinding(final CoordinatorLayout root, final AppBarLayout appBarLayout,
      final LineChart cadenceChart, final LineChart cadenceElevationChart,
      final LineChart connectionChart, final CoordinatorLayout coordinatorLayout,
      final TextView description, final DotsIndicator dotsIndicator, final LineChart elevationChart,
      final LineChart gpsSignalChart, final Guideline guideline, final ImageView ivCadenceChart,
      final ImageView ivConnectionChart, final ImageView ivElevationChart,
      final ImageView ivGpsSignalChart,
      final ImageView ivPowerChart, final ImageView ivSpeedChart, final ProgressBar loading,
      final MapView mapView, final NestedScrollView nestedScrollView,
      final LineChart powerChart, final LineChart powerElevationChart, final View sep,
      final View sep2, final View sep3, final View sep4, final View sep5,
      final LineChart speedChart, final LineChart speedElevationChart,
      final SwitchCompat swCadenceEnable, final SwitchCompat swPowerEnable,
      final SwitchCompat swSpeedElevationEnable, final TextView time, final TextView title,
      final Toolbar toolbar, final TextView tvAverageCadence, final TextView tvAverageCadenceValue,
      final TextView tvAveragePowerValue, final TextView tvAverageSpeed,
      final TextView tvAverageSpeedValue, final TextView tvAvgCadence,
      final TextView tvAvgCadenceValue, final TextView tvAvgPower,
      final TextView tvBatteryConsumption, final TextView tvBatteryConsumptionValue,
      final TextView tvCadenceChart, final TextView tvCalories, final TextView tvCaloriesValue,
      final TextView tvCarbonReduction, final TextView tvCarbonReductionValue,
      final TextView tvConnectionChart, final TextView tvDistance, final TextView tvDistanceValue,
      final TextView tvElevationChart, final TextView tvElevationGain, final TextView tvElevationGainValue,
      final TextView tvGpsSignalChart, final TextView tvMaxElevation, final TextView tvMaxElevationValue,
      final TextView tvMaxSpeed, final TextView tvMaxSpeedValue, final TextView tvMaximumCadence,
      final TextView tvMaximumCadenceValue, final TextView tvMaximumPower,
      final TextView tvMaximumPowerValue, final TextView tvMinElevation,
      final TextView tvMinElevationValue, final TextView tvPowerChart, final TextView tvRidingTime,
      final TextView tvRidingTimeValue, final TextView tvSpeed, final TextView tvSpeedChart,
      final TextView tvSpeedValue, final TextView tvUnitCadence, final TextView tvUnitConnection,
      final TextView tvUnitElevation, final TextView tvUnitGpsSignal, final TextView tvUnitPower,
      final TextView tvUnitSpeed) {
    // Each assignment copies a reference to a view that is still owned by the view tree. No view
    // is cloned or detached.
    this.root=root;
    this.appBarLayout=appBarLayout;
    this.cadenceChart=cadenceChart;
    this.cadenceElevationChart=cadenceElevationChart;
    this.connectionChart=connectionChart;
    this.coordinatorLayout=coordinatorLayout;
    this.description=description;
    this.dotsIndicator=dotsIndicator;
    this.elevationChart=elevationChart;
    this.gpsSignalChart=gpsSignalChart;
    this.guideline=guideline;
    this.ivCadenceChart=ivCadenceChart;
    this.ivConnectionChart=ivConnectionChart;
    this.ivElevationChart=ivElevationChart;
    this.ivGpsSignalChart=ivGpsSignalChart;
    this.ivPowerChart=ivPowerChart;
    this.ivSpeedChart=ivSpeedChart;
    this.loading=loading;
    this.mapView=mapView;
    this.nestedScrollView=nestedScrollView;
    this.powerChart=powerChart;
    this.powerElevationChart=powerElevationChart;
    this.sep=sep;
    this.sep2=sep2;
    this.sep3=sep3;
    this.sep4=sep4;
    this.sep5=sep5;
    this.speedChart=speedChart;
    this.speedElevationChart=speedElevationChart;
    this.swCadenceEnable=swCadenceEnable;
    this.swPowerEnable=swPowerEnable;
    this.swSpeedElevationEnable=swSpeedElevationEnable;
    this.time=time;
    this.title=title;
    this.toolbar=toolbar;
    this.tvAverageCadence=tvAverageCadence;
    this.tvAverageCadenceValue=tvAverageCadenceValue;
    this.tvAveragePowerValue=tvAveragePowerValue;
    this.tvAverageSpeed=tvAverageSpeed;
    this.tvAverageSpeedValue=tvAverageSpeedValue;
    this.tvAvgCadence=tvAvgCadence;
    this.tvAvgCadenceValue=tvAvgCadenceValue;
    this.tvAvgPower=tvAvgPower;
    this.tvBatteryConsumption=tvBatteryConsumption;
    this.tvBatteryConsumptionValue=tvBatteryConsumptionValue;
    this.tvCadenceChart=tvCadenceChart;
    this.tvCalories=tvCalories;
    this.tvCaloriesValue=tvCaloriesValue;
    this.tvCarbonReduction=tvCarbonReduction;
    this.tvCarbonReductionValue=tvCarbonReductionValue;
    this.tvConnectionChart=tvConnectionChart;
    this.tvDistance=tvDistance;
    this.tvDistanceValue=tvDistanceValue;
    this.tvElevationChart=tvElevationChart;
    this.tvElevationGain=tvElevationGain;
    this.tvElevationGainValue=tvElevationGainValue;
    this.tvGpsSignalChart=tvGpsSignalChart;
    this.tvMaxElevation=tvMaxElevation;
    this.tvMaxElevationValue=tvMaxElevationValue;
    this.tvMaxSpeed=tvMaxSpeed;
    this.tvMaxSpeedValue=tvMaxSpeedValue;
    this.tvMaximumCadence=tvMaximumCadence;
    this.tvMaximumCadenceValue=tvMaximumCadenceValue;
    this.tvMaximumPower=tvMaximumPower;
    this.tvMaximumPowerValue=tvMaximumPowerValue;
    this.tvMinElevation=tvMinElevation;
    this.tvMinElevationValue=tvMinElevationValue;
    this.tvPowerChart=tvPowerChart;
    this.tvRidingTime=tvRidingTime;
    this.tvRidingTimeValue=tvRidingTimeValue;
    this.tvSpeed=tvSpeed;
    this.tvSpeedChart=tvSpeedChart;
    this.tvSpeedValue=tvSpeedValue;
    this.tvUnitCadence=tvUnitCadence;
    this.tvUnitConnection=tvUnitConnection;
    this.tvUnitElevation=tvUnitElevation;
    this.tvUnitGpsSignal=tvUnitGpsSignal;
    this.tvUnitPower=tvUnitPower;
    this.tvUnitSpeed=tvUnitSpeed;
  }

  /**
   * Returns the top view for the caller to attach or return as its content view. The result is the
   * same object as the coordinatorLayout field.
   */
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Looks up every view the layout must contain, in field order, and builds the binding only if
   * all of them are present. Each view is cast to its field type, so a view found under the right
   * ID but of another class throws ClassCastException instead of the missing-view error. On
   * success it performs one lookup per field except root and coordinatorLayout, which come from
   * rootView itself. The first null lookup skips all remaining lookups and goes straight to the
   * error path after the labeled block.
   */
  public static RideHistoryBinding bind(View rootView) {
    // Stays set to the ID of the lookup in progress. After a break it still holds the ID that
    // returned null, and the error message is built from it.
    int id;
    // The labeled block lets each failed check leave with a plain break. The return is the only
    // normal exit, so code after the block runs only when some view is missing.
    missingId: {
      // The ID must be written to id before each lookup. Otherwise a failure would report the
      // previously found view's ID instead of the missing one.
      id = R.id.appbarlayout;
      // The lookup searches the children of rootView rather than rootView itself, which is why the
      // root is taken by a cast further down instead of being looked up.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cadence_chart;
      LineChart cadenceChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (cadenceChart == null) {
        break missingId;
      }

      id = R.id.cadence_elevation_chart;
      LineChart cadenceElevationChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (cadenceElevationChart == null) {
        break missingId;
      }

      id = R.id.connection_chart;
      LineChart connectionChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (connectionChart == null) {
        break missingId;
      }

      // No lookup or null check is done here. rootView is cast directly because it is the layout's
      // top view, so this line can fail only with ClassCastException, never with the missing-ID
      // path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Some IDs come from com.galbevel.hpb.api.R rather than this package's R. Each lookup must keep the
      // R class it uses here, because a matching name in the other class may be a different
      // ID.
      id = com.galbevel.hpb.api.R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.elevation_chart;
      LineChart elevationChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (elevationChart == null) {
        break missingId;
      }

      id = R.id.gps_signal_chart;
      LineChart gpsSignalChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (gpsSignalChart == null) {
        break missingId;
      }

      // One of several lookups that take their ID from the second R class. Replacing it with this
      // package's R, or the reverse, can compile and still resolve to another view or to none at
      // all.
      id = com.galbevel.hpb.api.R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_cadence_chart;
      ImageView ivCadenceChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCadenceChart == null) {
        break missingId;
      }

      id = R.id.iv_connection_chart;
      ImageView ivConnectionChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionChart == null) {
        break missingId;
      }

      id = R.id.iv_elevation_chart;
      ImageView ivElevationChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivElevationChart == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal_chart;
      ImageView ivGpsSignalChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGpsSignalChart == null) {
        break missingId;
      }

      id = R.id.iv_power_chart;
      ImageView ivPowerChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPowerChart == null) {
        break missingId;
      }

      id = R.id.iv_speed_chart;
      ImageView ivSpeedChart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedChart == null) {
        break missingId;
      }

      // The loading indicator's ID also comes from the second R class, unlike the charts around
      // it.
      id = com.galbevel.hpb.api.R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.power_chart;
      LineChart powerChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (powerChart == null) {
        break missingId;
      }

      id = R.id.power_elevation_chart;
      LineChart powerElevationChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (powerElevationChart == null) {
        break missingId;
      }

      // The five sep lookups all use the second R class and skip the cast, since their fields are
      // typed as View.
      id = com.galbevel.hpb.api.R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep4;
      View sep4 = ViewBindings.findChildViewById(rootView, id);
      if (sep4 == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep5;
      View sep5 = ViewBindings.findChildViewById(rootView, id);
      if (sep5 == null) {
        break missingId;
      }

      id = R.id.speed_chart;
      LineChart speedChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.speed_elevation_chart;
      LineChart speedElevationChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (speedElevationChart == null) {
        break missingId;
      }

      // The three switch lookups use this package's R and are cast to SwitchCompat. Declaring
      // these IDs as a different switch class in the layout would make the cast fail.
      id = R.id.sw_cadence_enable;
      SwitchCompat swCadenceEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swCadenceEnable == null) {
        break missingId;
      }

      id = R.id.sw_power_enable;
      SwitchCompat swPowerEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swPowerEnable == null) {
        break missingId;
      }

      id = R.id.sw_speed_elevation_enable;
      SwitchCompat swSpeedElevationEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swSpeedElevationEnable == null) {
        break missingId;
      }

      // time and title use the second R class, while toolbar right after uses this package's R.
      id = com.galbevel.hpb.api.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to the AppCompat Toolbar imported above. A platform Toolbar under this ID would fail
      // the cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each label and value pair may resolve IDs from different R classes. Here the label uses
      // the second class and its value uses this package's R, so each line must keep its own
      // class.
      id = com.galbevel.hpb.api.R.id.tv_average_cadence;
      TextView tvAverageCadence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAverageCadence == null) {
        break missingId;
      }

      id = R.id.tv_average_cadence_value;
      TextView tvAverageCadenceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAverageCadenceValue == null) {
        break missingId;
      }

      id = R.id.tv_average_power_value;
      TextView tvAveragePowerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePowerValue == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView tvAverageSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_average_speed_value;
      TextView tvAverageSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_avg_cadence;
      TextView tvAvgCadence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCadence == null) {
        break missingId;
      }

      // The reverse of the pair above: tv_avg_cadence uses this package's R and its value uses the
      // second class.
      id = com.galbevel.hpb.api.R.id.tv_avg_cadence_value;
      TextView tvAvgCadenceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCadenceValue == null) {
        break missingId;
      }

      id = R.id.tv_avg_power;
      TextView tvAvgPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPower == null) {
        break missingId;
      }

      // From here the battery, calories, carbon, distance and elevation-gain label and value pairs
      // all resolve IDs from the second R class. The chart titles between them use this package's
      // R.
      id = com.galbevel.hpb.api.R.id.tv_battery_consumption;
      TextView tvBatteryConsumption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryConsumption == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_battery_consumption_value;
      TextView tvBatteryConsumptionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_cadence_chart;
      TextView tvCadenceChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCadenceChart == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_calories;
      TextView tvCalories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_calories_value;
      TextView tvCaloriesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesValue == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_carbon_reduction;
      TextView tvCarbonReduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarbonReduction == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_carbon_reduction_value;
      TextView tvCarbonReductionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarbonReductionValue == null) {
        break missingId;
      }

      id = R.id.tv_connection_chart;
      TextView tvConnectionChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionChart == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_distance_value;
      TextView tvDistanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_elevation_chart;
      TextView tvElevationChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElevationChart == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_elevation_gain;
      TextView tvElevationGain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElevationGain == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_elevation_gain_value;
      TextView tvElevationGainValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElevationGainValue == null) {
        break missingId;
      }

      id = R.id.tv_gps_signal_chart;
      TextView tvGpsSignalChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpsSignalChart == null) {
        break missingId;
      }

      // The max and min elevation, max speed and maximum cadence and power pairs all use this
      // package's R, unlike the elevation-gain pair above.
      id = R.id.tv_max_elevation;
      TextView tvMaxElevation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxElevation == null) {
        break missingId;
      }

      id = R.id.tv_max_elevation_value;
      TextView tvMaxElevationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxElevationValue == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_value;
      TextView tvMaxSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_maximum_cadence;
      TextView tvMaximumCadence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumCadence == null) {
        break missingId;
      }

      id = R.id.tv_maximum_cadence_value;
      TextView tvMaximumCadenceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumCadenceValue == null) {
        break missingId;
      }

      id = R.id.tv_maximum_power;
      TextView tvMaximumPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPower == null) {
        break missingId;
      }

      id = R.id.tv_maximum_power_value;
      TextView tvMaximumPowerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_min_elevation;
      TextView tvMinElevation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinElevation == null) {
        break missingId;
      }

      id = R.id.tv_min_elevation_value;
      TextView tvMinElevationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinElevationValue == null) {
        break missingId;
      }

      id = R.id.tv_power_chart;
      TextView tvPowerChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPowerChart == null) {
        break missingId;
      }

      // Riding-time and speed labels and values switch back to the second R class, except
      // tv_speed_chart in between.
      id = com.galbevel.hpb.api.R.id.tv_riding_time;
      TextView tvRidingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRidingTime == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_riding_time_value;
      TextView tvRidingTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRidingTimeValue == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_speed;
      TextView tvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_chart;
      TextView tvSpeedChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedChart == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_speed_value;
      TextView tvSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // The six unit labels all use this package's R.
      id = R.id.tv_unit_cadence;
      TextView tvUnitCadence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCadence == null) {
        break missingId;
      }

      id = R.id.tv_unit_connection;
      TextView tvUnitConnection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitConnection == null) {
        break missingId;
      }

      id = R.id.tv_unit_elevation;
      TextView tvUnitElevation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitElevation == null) {
        break missingId;
      }

      id = R.id.tv_unit_gps_signal;
      TextView tvUnitGpsSignal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitGpsSignal == null) {
        break missingId;
      }

      id = R.id.tv_unit_power;
      TextView tvUnitPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPower == null) {
        break missingId;
      }

      // Last required lookup. If it passes, every local used by the constructor call is non-null.
      id = R.id.tv_unit_speed;
      TextView tvUnitSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSpeed == null) {
        break missingId;
      }

      // Reached only when all checks passed. rootView is cast again for the root parameter, so the
      // same object fills both root and coordinatorLayout. Arguments follow the constructor's
      // parameter order exactly.
      return new RideHistoryBinding((CoordinatorLayout) rootView, appBarLayout, cadenceChart, cadenceElevationChart, connectionChart, coordinatorLayout, description, dotsIndicator, elevationChart, gpsSignalChart, guideline, ivCadenceChart, ivConnectionChart, ivElevationChart, ivGpsSignalChart, ivPowerChart, ivSpeedChart, loading, mapView, nestedScrollView, powerChart, powerElevationChart, sep, sep2, sep3, sep4, sep5, speedChart, speedElevationChart, swCadenceEnable, swPowerEnable, swSpeedElevationEnable, time, title, toolbar, tvAverageCadence, tvAverageCadenceValue, tvAveragePowerValue, tvAverageSpeed, tvAverageSpeedValue, tvAvgCadence, tvAvgCadenceValue, tvAvgPower, tvBatteryConsumption, tvBatteryConsumptionValue, tvCadenceChart, tvCalories, tvCaloriesValue, tvCarbonReduction, tvCarbonReductionValue, tvConnectionChart, tvDistance, tvDistanceValue, tvElevationChart, tvElevationGain, tvElevationGainValue, tvGpsSignalChart, tvMaxElevation, tvMaxElevationValue, tvMaxSpeed, tvMaxSpeedValue, tvMaximumCadence, tvMaximumCadenceValue, tvMaximumPower, tvMaximumPowerValue, tvMinElevation, tvMinElevationValue, tvPowerChart, tvRidingTime, tvRidingTimeValue, tvSpeed, tvSpeedChart, tvSpeedValue, tvUnitCadence, tvUnitConnection, tvUnitElevation, tvUnitGpsSignal, tvUnitPower, tvUnitSpeed);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName turns
    // it into the package:type/entry form. For example, a missing cadence chart gives a name
    // ending in id/cadence_chart. If the ID has no resource name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here as a signal for a layout that lacks a required view. The
    // null value never reaches the constructor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout parameters from a
   * parent, and the caller must add it to a view hierarchy itself.
   */
  public static RideHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates the view tree and binding in one call. parent may be null only when attachToParent is
   * false, because the attach branch calls a method on it.
   */
  public static RideHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters that fit it. Attaching is
    // always turned off here and done separately below, so the inflater returns the layout's own
    // root instead of parent.
    View root = inflater.inflate(R.layout.fragment_ride_history, parent, false);
    // With attachToParent true, the root is added as the last child of parent before binding. The
    // binding's root is still the inflated layout, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces here as the NullPointerException from bind. With
    // attachToParent true, the root has already been added to parent when that happens.
    return bind(root);
  }
}

/*
 * Holds typed references to the views of the profile layout: an outer ScrollView holding name,
 * birth, gender, unit, height and weight inputs, their TextInputLayout wrappers, icons and unit
 * labels. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or call bind on a root that is already inflated. bind looks up each required child
 * id in a fixed order and builds the object only when all are present. Otherwise it throws, naming
 * the first id it could not find. After construction the object holds only final references and
 * does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and assigned once in the constructor, and the class keeps no other state,
 * so inflating the layout again needs a new instance.
 */
public final class ProfileBinding {
  /**
   * The layout root, which bind passes in as the cast rootView; it is the same object as
   * scrollView.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final View birthSelector;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View genderSelector;

  @NonNull
  public final TextInputEditText inputBirth;

  @NonNull
  public final TextInputEditText inputFirstName;

  @NonNull
  public final TextInputEditText inputGender;

  /**
   * Found under input_height_container and required by bind, even though the metric and imperial
   * height fields are looked up from the root rather than through this container.
   */
  @NonNull
  public final ConstraintLayout inputHeightContainer;

  @NonNull
  public final TextInputEditText inputHeightImperialFt;

  @NonNull
  public final TextInputEditText inputHeightImperialInch;

  @NonNull
  public final TextInputEditText inputHeightMetric;

  @NonNull
  public final TextInputEditText inputLastName;

  @NonNull
  public final TextInputEditText inputUnit;

  @NonNull
  public final TextInputEditText inputWeight;

  @NonNull
  public final TextInputLayout inputLayoutBirth;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutGender;

  @NonNull
  public final TextInputLayout inputLayoutHeight;

  @NonNull
  public final TextInputLayout inputLayoutHeightImperialFt;

  @NonNull
  public final TextInputLayout inputLayoutHeightImperialInch;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutUnit;

  @NonNull
  public final TextInputLayout inputLayoutWeight;

  @NonNull
  public final ImageView ivBirth;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUnit;

  /**
   * Set by bind from the same cast of rootView as rootScrollView, so for instances built by bind
   * both fields refer to one ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvHeightUnitFt;

  @NonNull
  public final TextView tvHeightUnitInch;

  @NonNull
  public final TextView tvUserTriggerMigration;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View unitSelector;

  public ProfileBinding(@NonNull ScrollView rootScrollView, @NonNull View birthSelector,
      @NonNull ConstraintLayout constraintLayout, @NonNull View genderSelector,
      @NonNull TextInputEditText inputBirth, @NonNull TextInputEditText inputFirstName,
      @NonNull TextInputEditText inputGender, @NonNull ConstraintLayout inputHeightContainer,
      @NonNull TextInputEditText inputHeightImperialFt,
      @NonNull TextInputEditText inputHeightImperialInch,
      @NonNull TextInputEditText inputHeightMetric, @NonNull TextInputEditText inputLastName,
      @NonNull TextInputEditText inputUnit, @NonNull TextInputEditText inputWeight,
      @NonNull TextInputLayout inputLayoutBirth, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutGender, @NonNull TextInputLayout inputLayoutHeight,
      @NonNull TextInputLayout inputLayoutHeightImperialFt,
      @NonNull TextInputLayout inputLayoutHeightImperialInch,
      @NonNull TextInputLayout inputLayoutLastName, @NonNull TextInputLayout inputLayoutUnit,
      @NonNull TextInputLayout inputLayoutWeight, @NonNull ImageView ivBirth,
      @NonNull ImageView ivGender, @NonNull ImageView ivUnit, @NonNull ScrollView scrollView,
      @NonNull TextView tvHeightUnit, @NonNull TextView tvHeightUnitFt,
      @NonNull TextView tvHeightUnitInch, @NonNull TextView tvUserTriggerMigration,
      @NonNull TextView tvWeightUnit, @NonNull View unitSelector) {
    this.rootScrollView = rootScrollView;
    this.birthSelector = birthSelector;
    this.constraintLayout = constraintLayout;
    this.genderSelector = genderSelector;
    this.inputBirth = inputBirth;
    this.inputFirstName = inputFirstName;
    this.inputGender = inputGender;
    this.inputHeightContainer = inputHeightContainer;
    this.inputHeightImperialFt = inputHeightImperialFt;
    this.inputHeightImperialInch = inputHeightImperialInch;
    this.inputHeightMetric = inputHeightMetric;
    this.inputLastName = inputLastName;
    this.inputUnit = inputUnit;
    this.inputWeight = inputWeight;
    this.inputLayoutBirth = inputLayoutBirth;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutGender = inputLayoutGender;
    this.inputLayoutHeight = inputLayoutHeight;
    this.inputLayoutHeightImperialFt = inputLayoutHeightImperialFt;
    this.inputLayoutHeightImperialInch = inputLayoutHeightImperialInch;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutUnit = inputLayoutUnit;
    this.inputLayoutWeight = inputLayoutWeight;
    this.ivBirth = ivBirth;
    this.ivGender = ivGender;
    this.ivUnit = ivUnit;
    this.scrollView = scrollView;
    this.tvHeightUnit = tvHeightUnit;
    this.tvHeightUnitFt = tvHeightUnitFt;
    this.tvHeightUnitInch = tvHeightUnitInch;
    this.tvUserTriggerMigration = tvUserTriggerMigration;
    this.tvWeightUnit = tvWeightUnit;
    this.unitSelector = unitSelector;
  }

  /**
   * Inflates with no parent, so the layout's root parameters have nothing to be resolved against,
   * and the root is returned detached.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters, then
   * adds the root itself when attachToParent is true. In that case parent must be non-null, or
   * addView throws a NullPointerException. Either way the inflated root goes to bind, so a layout
   * missing a required id fails here as well.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding only when all are found.
   * rootView must be a ScrollView because it is cast to one; any other class throws a
   * ClassCastException, which bypasses the missing-id message.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup leaves the block through break with id still set to the
    // id just tried, which skips the return and falls through to the error path below. The order
    // of lookups decides which id is reported. If input_gender and input_weight are both absent,
    // id holds input_gender when the break runs, because input_gender is checked first.
    missingId: {
      id = R.id.birth_selector;
      // Returns the descendant of rootView with this id, or null when there is none; null is the
      // only result that leads to break.
      View birthSelector = ViewBindings.findChildViewById(rootView, id);
      if (birthSelector == null) {
        break missingId;
      }

      // This id is read from com.galbevel.hpb.api.R rather than the app's own R class. The lookup
      // succeeds only if the layout uses that same id.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.gender_selector;
      View genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
        break missingId;
      }

      id = R.id.input_birth;
      // findChildViewById returns a generic type, so its result is cast to the declared variable
      // type on assignment. A view with this id but of another class causes a ClassCastException
      // instead of the missing-view error.
      TextInputEditText inputBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputBirth == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputEditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_gender;
      TextInputEditText inputGender = ViewBindings.findChildViewById(rootView, id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.input_height_container;
      ConstraintLayout inputHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightContainer == null) {
        break missingId;
      }

      id = R.id.input_height_imperial_ft;
      TextInputEditText inputHeightImperialFt = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightImperialFt == null) {
        break missingId;
      }

      id = R.id.input_height_imperial_inch;
      TextInputEditText inputHeightImperialInch = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightImperialInch == null) {
        break missingId;
      }

      id = R.id.input_height_metric;
      TextInputEditText inputHeightMetric = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightMetric == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputEditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_unit;
      TextInputEditText inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.input_weight;
      TextInputEditText inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      id = R.id.inputlayout_birth;
      TextInputLayout inputLayoutBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirth == null) {
        break missingId;
      }

      id = R.id.inputlayout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputlayout_gender;
      TextInputLayout inputLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutGender == null) {
        break missingId;
      }

      id = R.id.inputlayout_height;
      TextInputLayout inputLayoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutHeight == null) {
        break missingId;
      }

      id = R.id.inputlayout_height_imperial_ft;
      TextInputLayout inputLayoutHeightImperialFt = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutHeightImperialFt == null) {
        break missingId;
      }

      id = R.id.inputlayout_height_imperial_inch;
      TextInputLayout inputLayoutHeightImperialInch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutHeightImperialInch == null) {
        break missingId;
      }

      id = R.id.inputlayout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputlayout_unit;
      TextInputLayout inputLayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUnit == null) {
        break missingId;
      }

      id = R.id.inputlayout_weight;
      TextInputLayout inputLayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutWeight == null) {
        break missingId;
      }

      id = R.id.iv_birth;
      ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
      if (ivBirth == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      // This step does no lookup, because the root itself is the ScrollView. id is not updated and
      // still holds iv_unit, but a failed cast throws before any later code reads id.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_height_unit_ft;
      TextView tvHeightUnitFt = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnitFt == null) {
        break missingId;
      }

      id = R.id.tv_height_unit_inch;
      TextView tvHeightUnitInch = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnitInch == null) {
        break missingId;
      }

      id = R.id.tv_user_trigger_migration;
      TextView tvUserTriggerMigration = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTriggerMigration == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.unit_selector;
      View unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and scrollView, the same object, fills the
      // scrollView parameter. Arguments must follow the constructor's parameter order exactly:
      // many parameters share a type, so a swap would still compile.
      return new ProfileBinding((ScrollView) rootView, birthSelector, constraintLayout,
          genderSelector, inputBirth, inputFirstName, inputGender, inputHeightContainer,
          inputHeightImperialFt, inputHeightImperialInch, inputHeightMetric, inputLastName,
          inputUnit, inputWeight, inputLayoutBirth, inputLayoutFirstName, inputLayoutGender,
          inputLayoutHeight, inputLayoutHeightImperialFt, inputLayoutHeightImperialInch,
          inputLayoutLastName, inputLayoutUnit, inputLayoutWeight, ivBirth, ivGender, ivUnit,
          scrollView, tvHeightUnit, tvHeightUnitFt, tvHeightUnitInch, tvUserTriggerMigration,
          tvWeightUnit, unitSelector);
    }
    // getResourceName returns a qualified name of the form package:id/entry for the id of the
    // failed lookup; for example, a missing input_weight yields a message ending in
    // :id/input_weight.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so an instance returned by bind never
    // holds null for a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the ring settings layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_ring_settings,
 * optionally attaches it to a parent, and passes the root to bind. bind finds each required child
 * by id in a fixed order and hands them all to the constructor. bind succeeds only when the root
 * is a LoadingFrameLayout and every looked-up id is present; the first absent id stops the lookup
 * and is named in a NullPointerException. All fields are final and set once, so a binding
 * describes one inflated tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.GiantGroup.app.TorlaNix2.R;
import com.caverock.androidsvg.SVGImageView;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.galbevel.hpb.shared.widget.RingInputTextLayout;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;


public final class RingSettingsBinding {
  /**
   * Root of the inflated tree; bind fills it by casting the view it was given to
   * LoadingFrameLayout.
   */
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final AppCompatButton btFactoryReset;

  /**
   * clickButton1 to clickButton6 are held as plain View, so bind accepts any view type under those
   * ids.
   */
  @NonNull
  public final View clickButton1;

  @NonNull
  public final View clickButton2;

  @NonNull
  public final View clickButton3;

  @NonNull
  public final View clickButton4;

  @NonNull
  public final View clickButton5;

  @NonNull
  public final View clickButton6;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * The inputButton, inputlayoutButton and clickButton groups share the suffixes 1 to 6, and bind
   * looks up each group in numeric order.
   */
  @NonNull
  public final TextInputEditText inputButton1;

  @NonNull
  public final TextInputEditText inputButton2;

  @NonNull
  public final TextInputEditText inputButton3;

  @NonNull
  public final TextInputEditText inputButton4;

  @NonNull
  public final TextInputEditText inputButton5;

  @NonNull
  public final TextInputEditText inputButton6;

  @NonNull
  public final RingInputTextLayout inputlayoutButton1;

  @NonNull
  public final RingInputTextLayout inputlayoutButton2;

  @NonNull
  public final RingInputTextLayout inputlayoutButton3;

  @NonNull
  public final RingInputTextLayout inputlayoutButton4;

  @NonNull
  public final RingInputTextLayout inputlayoutButton5;

  @NonNull
  public final RingInputTextLayout inputlayoutButton6;

  @NonNull
  public final ConstraintLayout inputs;

  @NonNull
  public final ImageView ivDoubleRightIndicator;

  /**
   * bind looks up the single step images in the order one, three, two, and the plain step images
   * the same way. With several missing, the reported id follows that order: if both
   * iv_single_step_two and iv_single_step_three are absent, three is named.
   */
  @NonNull
  public final ImageView ivSingleStepOne;

  @NonNull
  public final ImageView ivSingleStepThree;

  @NonNull
  public final ImageView ivSingleStepTwo;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final LinearLayout linear;

  /**
   * Not found by id: bind sets it from the same cast as rootView, so after bind it and rootView
   * are one object and no missing-id error can come from it.
   */
  @NonNull
  public final LoadingFrameLayout loadingFrame;

  /**
   * ringDouble and ringSingle are SVGImageView from the AndroidSVG library rather than plain
   * ImageView, so ring_double and ring_single must be declared with that type.
   */
  @NonNull
  public final SVGImageView ringDouble;

  @NonNull
  public final ConstraintLayout ringDoubleConnected;

  @NonNull
  public final SVGImageView ringSingle;

  @NonNull
  public final ConstraintLayout ringSingleConnected;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Held as plain View, so any view type under the stub id satisfies bind.
   */
  @NonNull
  public final View stub;

  @NonNull
  public final TextView tvDescription;

  public RingSettingsBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull AppCompatButton btFactoryReset, @NonNull View clickButton1,
      @NonNull View clickButton2, @NonNull View clickButton3, @NonNull View clickButton4,
      @NonNull View clickButton5, @NonNull View clickButton6, @NonNull ConstraintLayout constraint,
      @NonNull TextInputEditText inputButton1, @NonNull TextInputEditText inputButton2,
      @NonNull TextInputEditText inputButton3, @NonNull TextInputEditText inputButton4,
      @NonNull TextInputEditText inputButton5, @NonNull TextInputEditText inputButton6,
      @NonNull RingInputTextLayout inputlayoutButton1,
      @NonNull RingInputTextLayout inputlayoutButton2,
      @NonNull RingInputTextLayout inputlayoutButton3,
      @NonNull RingInputTextLayout inputlayoutButton4,
      @NonNull RingInputTextLayout inputlayoutButton5,
      @NonNull RingInputTextLayout inputlayoutButton6, @NonNull ConstraintLayout inputs,
      @NonNull ImageView ivDoubleRightIndicator, @NonNull ImageView ivSingleStepOne,
      @NonNull ImageView ivSingleStepThree, @NonNull ImageView ivSingleStepTwo,
      @NonNull ImageView ivStepOne, @NonNull ImageView ivStepThree, @NonNull ImageView ivStepTwo,
      @NonNull LinearLayout linear, @NonNull LoadingFrameLayout loadingFrame,
      @NonNull SVGImageView ringDouble, @NonNull ConstraintLayout ringDoubleConnected,
      @NonNull SVGImageView ringSingle, @NonNull ConstraintLayout ringSingleConnected,
      @NonNull ScrollView scrollView, @NonNull View stub, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btFactoryReset = btFactoryReset;
    this.clickButton1 = clickButton1;
    this.clickButton2 = clickButton2;
    this.clickButton3 = clickButton3;
    this.clickButton4 = clickButton4;
    this.clickButton5 = clickButton5;
    this.clickButton6 = clickButton6;
    this.constraint = constraint;
    this.inputButton1 = inputButton1;
    this.inputButton2 = inputButton2;
    this.inputButton3 = inputButton3;
    this.inputButton4 = inputButton4;
    this.inputButton5 = inputButton5;
    this.inputButton6 = inputButton6;
    this.inputlayoutButton1 = inputlayoutButton1;
    this.inputlayoutButton2 = inputlayoutButton2;
    this.inputlayoutButton3 = inputlayoutButton3;
    this.inputlayoutButton4 = inputlayoutButton4;
    this.inputlayoutButton5 = inputlayoutButton5;
    this.inputlayoutButton6 = inputlayoutButton6;
    this.inputs = inputs;
    this.ivDoubleRightIndicator = ivDoubleRightIndicator;
    this.ivSingleStepOne = ivSingleStepOne;
    this.ivSingleStepThree = ivSingleStepThree;
    this.ivSingleStepTwo = ivSingleStepTwo;
    this.ivStepOne = ivStepOne;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
    this.linear = linear;
    this.loadingFrame = loadingFrame;
    this.ringDouble = ringDouble;
    this.ringDoubleConnected = ringDoubleConnected;
    this.ringSingle = ringSingle;
    this.ringSingleConnected = ringSingleConnected;
    this.scrollView = scrollView;
    this.stub = stub;
    this.tvDescription = tvDescription;
  }

  /**
   * Returns rootView, not the loadingFrame field. After bind both hold the same object, but a
   * binding made directly through the constructor could hold different views in them.
   */
  @NonNull
  public LoadingFrameLayout getLoadingFrame() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout params, then adds the root
   * itself when asked. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly. This class has no inflater-only overload.
   */
  @NonNull
  public static RingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fixed, so this method always builds the fragment_ring_settings tree.
    View root = inflater.inflate(R.layout.fragment_ring_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so after a break id still names the view that
   * was not found. Example: if every view up to inputs exists but iv_double_right_indicator does
   * not, the block exits at that check and the exception names iv_double_right_indicator.
   */
  @NonNull
  public static RingSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.bt_factory_reset;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees and
      // returns null when rootView is not a ViewGroup. A root that is not a container therefore
      // fails at this first lookup.
      AppCompatButton btFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (btFactoryReset == null) {
        break missingId;
      }

      id = R.id.click_button_1;
      View clickButton1 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton1 == null) {
        break missingId;
      }

      id = R.id.click_button_2;
      View clickButton2 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton2 == null) {
        break missingId;
      }

      id = R.id.click_button_3;
      View clickButton3 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton3 == null) {
        break missingId;
      }

      id = R.id.click_button_4;
      View clickButton4 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton4 == null) {
        break missingId;
      }

      id = R.id.click_button_5;
      View clickButton5 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton5 == null) {
        break missingId;
      }

      id = R.id.click_button_6;
      View clickButton6 = ViewBindings.findChildViewById(rootView, id);
      if (clickButton6 == null) {
        break missingId;
      }

      // The constraint, linear and scrollView ids come from com.galbevel.hpb.api.R, not the app's R.
      // The layout must declare those views under those ids.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.input_button_1;
      TextInputEditText inputButton1 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton1 == null) {
        break missingId;
      }

      id = R.id.input_button_2;
      TextInputEditText inputButton2 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton2 == null) {
        break missingId;
      }

      id = R.id.input_button_3;
      TextInputEditText inputButton3 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton3 == null) {
        break missingId;
      }

      id = R.id.input_button_4;
      TextInputEditText inputButton4 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton4 == null) {
        break missingId;
      }

      id = R.id.input_button_5;
      TextInputEditText inputButton5 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton5 == null) {
        break missingId;
      }

      id = R.id.input_button_6;
      TextInputEditText inputButton6 = ViewBindings.findChildViewById(rootView, id);
      if (inputButton6 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_1;
      RingInputTextLayout inputlayoutButton1 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton1 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_2;
      RingInputTextLayout inputlayoutButton2 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton2 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_3;
      RingInputTextLayout inputlayoutButton3 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton3 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_4;
      RingInputTextLayout inputlayoutButton4 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton4 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_5;
      RingInputTextLayout inputlayoutButton5 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton5 == null) {
        break missingId;
      }

      id = R.id.inputlayout_button_6;
      RingInputTextLayout inputlayoutButton6 = ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutButton6 == null) {
        break missingId;
      }

      // inputs comes from the app's R, unlike constraint, linear and scrollView, so renaming it in
      // the layout only needs the app resources to change.
      id = R.id.inputs;
      ConstraintLayout inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      id = R.id.iv_double_right_indicator;
      ImageView ivDoubleRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleRightIndicator == null) {
        break missingId;
      }

      id = R.id.iv_single_step_one;
      ImageView ivSingleStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStepOne == null) {
        break missingId;
      }

      id = R.id.iv_single_step_three;
      ImageView ivSingleStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStepThree == null) {
        break missingId;
      }

      id = R.id.iv_single_step_two;
      ImageView ivSingleStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStepTwo == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_three;
      ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The cast sits between the linear and ring_double lookups, so a root of the wrong type
      // throws ClassCastException here only after every earlier id was found. The same cast
      // repeats in the constructor call below.
      LoadingFrameLayout loadingFrame = (LoadingFrameLayout) rootView;

      id = R.id.ring_double;
      SVGImageView ringDouble = ViewBindings.findChildViewById(rootView, id);
      if (ringDouble == null) {
        break missingId;
      }

      // ringDoubleConnected and ringSingleConnected are ConstraintLayout containers, so those ids
      // must be declared with that type or the assignment from the lookup fails at run time.
      id = R.id.ring_double_connected;
      ConstraintLayout ringDoubleConnected = ViewBindings.findChildViewById(rootView, id);
      if (ringDoubleConnected == null) {
        break missingId;
      }

      id = R.id.ring_single;
      SVGImageView ringSingle = ViewBindings.findChildViewById(rootView, id);
      if (ringSingle == null) {
        break missingId;
      }

      id = R.id.ring_single_connected;
      ConstraintLayout ringSingleConnected = ViewBindings.findChildViewById(rootView, id);
      if (ringSingleConnected == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stub;
      View stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every view argument is non-null here.
      return new RingSettingsBinding((LoadingFrameLayout) rootView, btFactoryReset, clickButton1,
          clickButton2, clickButton3, clickButton4, clickButton5, clickButton6, constraint,
          inputButton1, inputButton2, inputButton3, inputButton4, inputButton5, inputButton6,
          inputlayoutButton1, inputlayoutButton2, inputlayoutButton3, inputlayoutButton4,
          inputlayoutButton5, inputlayoutButton6, inputs, ivDoubleRightIndicator, ivSingleStepOne,
          ivSingleStepThree, ivSingleStepTwo, ivStepOne, ivStepThree, ivStepTwo, linear,
          loadingFrame, ringDouble, ringDoubleConnected, ringSingle, ringSingleConnected, scrollView,
          stub, tvDescription);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

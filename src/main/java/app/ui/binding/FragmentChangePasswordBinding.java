/*
 * Binds the change-password form layout, rooted at a LoadingFrameLayout, to typed fields. These
 * are three password inputs with their TextInputLayouts and guidelines, a submit button, a
 * separator view and a nested user card binding. inflate passes the layout root to bind, which
 * looks up each child by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. The profile card view found there is wrapped by UserCardBinding.bind before the
 * constructor runs, and the root fills both rootView and loadingFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import app.binding.UserCardBinding;
import com.galbevel.hpb.api.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangePasswordBinding {
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final Guideline glConfirmPassword;

  @NonNull
  public final Guideline glNewPassword;

  @NonNull
  public final Guideline glOldPassword;

  @NonNull
  public final TextInputEditText inputConfirmPassword;

  @NonNull
  public final TextInputEditText inputNewPassword;

  @NonNull
  public final TextInputEditText inputOldPassword;

  @NonNull
  public final TextInputLayout inputlayoutConfirmPassword;

  @NonNull
  public final TextInputLayout inputlayoutNewPassword;

  @NonNull
  public final TextInputLayout inputlayoutOldPassword;

  /**
   * Holds the nested binding built from the profile_card view, not the view itself.
   */
  @NonNull
  public final UserCardBinding profileCard;

  /**
   * Same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final LoadingFrameLayout loadingFrame;

  /**
   * Kept as a plain View because bind only requires that it exists and applies no type-specific
   * cast.
   */
  @NonNull
  public final View sepOldPassword;

  /**
   * Assigns the references without checks; bind is the path that ensures each one was found.
   */
  public FragmentChangePasswordBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull AppCompatButton btSubmit, @NonNull Guideline glConfirmPassword,
      @NonNull Guideline glNewPassword, @NonNull Guideline glOldPassword,
      @NonNull TextInputEditText inputConfirmPassword, @NonNull TextInputEditText inputNewPassword,
      @NonNull TextInputEditText inputOldPassword,
      @NonNull TextInputLayout inputlayoutConfirmPassword,
      @NonNull TextInputLayout inputlayoutNewPassword,
      @NonNull TextInputLayout inputlayoutOldPassword, @NonNull UserCardBinding profileCard,
      @NonNull LoadingFrameLayout loadingFrame, @NonNull View sepOldPassword) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.glConfirmPassword = glConfirmPassword;
    this.glNewPassword = glNewPassword;
    this.glOldPassword = glOldPassword;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputNewPassword = inputNewPassword;
    this.inputOldPassword = inputOldPassword;
    this.inputlayoutConfirmPassword = inputlayoutConfirmPassword;
    this.inputlayoutNewPassword = inputlayoutNewPassword;
    this.inputlayoutOldPassword = inputlayoutOldPassword;
    this.profileCard = profileCard;
    this.loadingFrame = loadingFrame;
    this.sepOldPassword = sepOldPassword;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and every ID except bt_submit come from the app R written out in full, because
    // the R imported at the top is the library's.
    View root = inflater.inflate(
        com.GiantGroup.app.TorlaNix2.R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the root is added by hand before binding, and a null parent throws
    // at addView.
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // Each failed check breaks out of this block with id on the missing view; the return runs only
    // when all lookups pass.
    missingId: {
      id = R.id.bt_submit;
      AppCompatButton btSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.gl_confirm_password;
      Guideline glConfirmPassword = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glConfirmPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.gl_new_password;
      Guideline glNewPassword = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glNewPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.gl_old_password;
      Guideline glOldPassword = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glOldPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.input_confirm_password;
      TextInputEditText inputConfirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.input_new_password;
      TextInputEditText inputNewPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.input_old_password;
      TextInputEditText inputOldPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputOldPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.inputlayout_confirm_password;
      TextInputLayout inputlayoutConfirmPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutConfirmPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.inputlayout_new_password;
      TextInputLayout inputlayoutNewPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutNewPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.inputlayout_old_password;
      TextInputLayout inputlayoutOldPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputlayoutOldPassword == null) {
        break missingId;
      }

      id = com.GiantGroup.app.TorlaNix2.R.id.profile_card;
      // Found as a plain View and not cast, because it is handed to UserCardBinding.bind instead
      // of being stored directly.
      View profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null view.
      UserCardBinding profileCardBinding = UserCardBinding.bind(profileCard);

      // Cast, not searched; a root that is not a LoadingFrameLayout throws ClassCastException
      // here.
      LoadingFrameLayout loadingFrame = (LoadingFrameLayout) rootView;

      id = com.GiantGroup.app.TorlaNix2.R.id.sep_old_password;
      View sepOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (sepOldPassword == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((LoadingFrameLayout) rootView, btSubmit,
          glConfirmPassword, glNewPassword, glOldPassword, inputConfirmPassword, inputNewPassword,
          inputOldPassword, inputlayoutConfirmPassword, inputlayoutNewPassword, inputlayoutOldPassword,
          profileCardBinding, loadingFrame, sepOldPassword);
    }
    // For example, a layout without sep_old_password passes the eleven lookups before it, and the
    // message ends in <package>:id/sep_old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

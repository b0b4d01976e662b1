/*
 * Holds direct references to the views of the confirm_reset_password layout, so callers can reach
 * its buttons, code and password fields, labels and containers without their own lookups. Either
 * inflate overload builds the layout and passes its root to bind. bind finds each required child
 * by id in a fixed order and hands them all to the constructor. bind can also be called on a view
 * that was inflated elsewhere. Lookup stops at the first missing child and throws, so bind never
 * returns a binding with a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class ConfirmResetPasswordBinding {
    public final AppCompatButton btnNewEmail;
    public final AppCompatButton btnSendAgain;
    public final AppCompatButton btnSubmit;
    public final ConstraintLayout form;

    public final TextInputEditText inputCode;

    public final TextInputEditText inputConfirmPassword;

    public final TextInputEditText inputPassword;
    public final TextInputLayout inputLayoutCode;
    public final TextInputLayout inputLayoutConfirmPassword;
    public final TextInputLayout inputLayoutPassword;
    public final LoadingFrameLayout loadingLayout;
    /**
     * The layout's root view; bind passes the same LoadingFrameLayout for this field and for
     * loadingLayout, so the two fields refer to one object.
     */
    public final LoadingFrameLayout root;
    public final ScrollView scrollView;
    public final TextView tvConfirmReminder;
    public final TextView tvConfirmSignUpEmail;
    public final TextView tvVerifyCodeResend;

    /**
     * Parameters arrive in bind's lookup order, not field order: tvConfirmReminder is fifth, after
     * the three buttons. rootView and loadingLayout are separate parameters even though bind
     * supplies the same view for both. Several parameters share a type, so a swapped argument
     * would still compile.
     */
    public ConfirmResetPasswordBinding(LoadingFrameLayout rootView, AppCompatButton btnNewEmail, AppCompatButton btnSendAgain, AppCompatButton btnSubmit, TextView tvConfirmReminder, ConstraintLayout form, TextInputEditText inputCode, TextInputEditText inputConfirmPassword, TextInputEditText inputPassword, TextInputLayout inputLayoutCode, TextInputLayout inputLayoutConfirmPassword, TextInputLayout inputLayoutPassword, LoadingFrameLayout loadingLayout, ScrollView scrollView, TextView tvConfirmSignUpEmail, TextView tvVerifyCodeResend) {
        this.root = rootView;
        this.btnNewEmail = btnNewEmail;
        this.btnSendAgain = btnSendAgain;
        this.btnSubmit = btnSubmit;
        this.tvConfirmReminder = tvConfirmReminder;
        this.form = form;
        this.inputCode = inputCode;
        this.inputConfirmPassword = inputConfirmPassword;
        this.inputPassword = inputPassword;
        this.inputLayoutCode = inputLayoutCode;
        this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
        this.inputLayoutPassword = inputLayoutPassword;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.tvConfirmSignUpEmail = tvConfirmSignUpEmail;
        this.tvVerifyCodeResend = tvVerifyCodeResend;
    }

    /**
     * Inflates with no parent and without attaching, so the inflater has no parent to build the
     * root's layout parameters from. The caller must add root to a hierarchy itself.
     */
    public static ConfirmResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and, when asked, adds the root with addView
     * afterwards, so the returned root is the layout's own root rather than the parent. With
     * attachToParent true, parent must be non-null or addView throws. With false, parent only
     * supplies the root's layout parameters.
     */
    public static ConfirmResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmResetPasswordBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // through the nested ifs to the throw, it still names the missing view. For example, if
        // bt_submit is absent, the first two buttons are found, id equals R.id.bt_submit, and the
        // exception names that resource.
        int id = R.id.bt_new_email;
        AppCompatButton btnNewEmail = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnNewEmail != null) {
            id = R.id.bt_send_again;
            AppCompatButton btnSendAgain = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnSendAgain != null) {
                id = R.id.bt_submit;
                AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (btnSubmit != null) {
                    id = R.id.confirm_sign_up_email_reminder;
                    TextView tvConfirmReminder = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvConfirmReminder != null) {
                        id = R.id.form;
                        ConstraintLayout form = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (form != null) {
                            id = R.id.input_code;
                            TextInputEditText inputCode = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (inputCode != null) {
                                id = R.id.input_confirm_password;
                                TextInputEditText inputConfirmPassword = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (inputConfirmPassword != null) {
                                    id = R.id.input_password;
                                    TextInputEditText inputPassword = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                    if (inputPassword != null) {
                                        id = R.id.inputlayout_code;
                                        TextInputLayout inputLayoutCode = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                        if (inputLayoutCode != null) {
                                            id = R.id.inputlayout_confirm_password;
                                            TextInputLayout inputLayoutConfirmPassword = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                            if (inputLayoutConfirmPassword != null) {
                                                id = R.id.inputlayout_password;
                                                TextInputLayout inputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                if (inputLayoutPassword != null) {
                                                    // The root itself is taken as the loading layout
                                                    // rather than looked up by id, so view must be a
                                                    // LoadingFrameLayout. Any other type fails here with
                                                    // a ClassCastException instead of the missing-view
                                                    // exception.
                                                    LoadingFrameLayout loadingLayout = (LoadingFrameLayout) view;
                                                    id = R.id.scrollview;
                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                    if (scrollView != null) {
                                                        id = R.id.tv_confirm_sign_up_email;
                                                        TextView tvConfirmSignUpEmail = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvConfirmSignUpEmail != null) {
                                                            id = R.id.tv_verify_code_resend;
                                                            TextView tvVerifyCodeResend = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvVerifyCodeResend != null) {
                                                                // loadingLayout is passed twice, filling both the
                                                                // root and loadingLayout fields.
                                                                return new ConfirmResetPasswordBinding(loadingLayout, btnNewEmail, btnSendAgain, btnSubmit, tvConfirmReminder, form, inputCode, inputConfirmPassword, inputPassword, inputLayoutCode, inputLayoutConfirmPassword, inputLayoutPassword, loadingLayout, scrollView, tvConfirmSignUpEmail, tvVerifyCodeResend);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

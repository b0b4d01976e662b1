/*
 * Binds the views of the login layout, whose root is a ScrollView. inflate builds the layout and
 * hands its root to bind. bind finds eight children by id in a fixed order and throws a
 * NullPointerException naming the first one missing, so it returns only fully populated bindings.
 * The loading layout here is a child found by id, not the root; the root is the scroll view
 * itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;


import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class LoginBinding {
    public final AppCompatButton btnSubmit;
    public final LinearLayout loginForm;
    /**
     * Found under the root by the id login_root, so it is a descendant of the scroll view rather
     * than the scroll view itself.
     */
    public final LoadingFrameLayout loginRoot;

    public final TextInputEditText inputEmail;

    public final TextInputEditText inputPassword;
    public final TextInputLayout inputLayoutEmail;
    public final TextInputLayout inputLayoutPassword;
    /**
     * root and scrollView are the same ScrollView: bind casts the root view once and passes it for
     * both.
     */
    public final ScrollView root;
    public final ScrollView scrollView;
    /**
     * Looked up by the id btn_forget_password. bind casts it to TextView, so that type is all the
     * layout has to provide.
     */
    public final TextView tvForgetPassword;

    /**
     * Parameter order follows bind's lookup order, so tvForgetPassword comes second, ahead of the
     * input fields. rootView and scrollView are separate parameters that bind fills with one
     * object.
     */
    public LoginBinding(ScrollView rootView, AppCompatButton btnSubmit, TextView tvForgetPassword, TextInputEditText inputEmail, TextInputEditText inputPassword, TextInputLayout inputLayoutEmail, TextInputLayout inputLayoutPassword, LinearLayout loginForm, LoadingFrameLayout loginRoot, ScrollView scrollView) {
        this.root = rootView;
        this.btnSubmit = btnSubmit;
        this.tvForgetPassword = tvForgetPassword;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputLayoutEmail = inputLayoutEmail;
        this.inputLayoutPassword = inputLayoutPassword;
        this.loginForm = loginForm;
        this.loginRoot = loginRoot;
        this.scrollView = scrollView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false; when attachToParent is true the root is
        // added to parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup reassigns id first, so if, say, input_password is absent, the throw below
     * reports R.id.input_password and no later id is searched.
     */
    public static LoginBinding bind(View view) {
        int id = R.id.bt_submit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = R.id.btn_forget_password;
            TextView tvForgetPassword = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvForgetPassword != null) {
                id = R.id.input_email;
                TextInputEditText inputEmail = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (inputEmail != null) {
                    id = R.id.input_password;
                    TextInputEditText inputPassword = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (inputPassword != null) {
                        id = R.id.inputlayout_email;
                        TextInputLayout inputLayoutEmail = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (inputLayoutEmail != null) {
                            id = R.id.inputlayout_password;
                            TextInputLayout inputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (inputLayoutPassword != null) {
                                id = R.id.login_form;
                                LinearLayout loginForm = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (loginForm != null) {
                                    id = R.id.login_root;
                                    LoadingFrameLayout loginRoot = (LoadingFrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (loginRoot != null) {
                                        // The root view itself must be a ScrollView. Any other
                                        // type fails here with a ClassCastException, after all
                                        // eight children were already found.
                                        ScrollView scrollView = (ScrollView) view;
                                        return new LoginBinding(scrollView, btnSubmit, tvForgetPassword, inputEmail, inputPassword, inputLayoutEmail, inputLayoutPassword, loginForm, loginRoot, scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id kept from the failed lookup into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

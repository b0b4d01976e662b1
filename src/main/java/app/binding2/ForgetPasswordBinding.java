/*
 * Binds the views of the forget_password layout: the submit button, the email field and its
 * layout, the form container and the loading root. inflate builds the layout and passes its root
 * to bind, which looks up the four children by id and throws on the first one that is missing.
 * bind can also take a view inflated elsewhere.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;


import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class ForgetPasswordBinding {
    public final AppCompatButton btnSubmit;
    public final LinearLayout form;

    public final TextInputEditText inputEmail;
    public final TextInputLayout inputLayoutEmail;
    public final LoadingFrameLayout loadingLayout;
    public final LoadingFrameLayout root;

    public ForgetPasswordBinding(LoadingFrameLayout rootView, AppCompatButton btnSubmit, LinearLayout form, TextInputEditText inputEmail, TextInputLayout inputLayoutEmail, LoadingFrameLayout loadingLayout) {
        this.root = rootView;
        this.btnSubmit = btnSubmit;
        this.form = form;
        this.inputEmail = inputEmail;
        this.inputLayoutEmail = inputLayoutEmail;
        this.loadingLayout = loadingLayout;
    }

    public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand only when asked; parent must be
     * non-null when attachToParent is true.
     */
    public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgetPasswordBinding bind(View view) {
        int id = R.id.bt_submit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = R.id.form;
            LinearLayout form = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (form != null) {
                id = R.id.input_email;
                TextInputEditText inputEmail = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (inputEmail != null) {
                    id = R.id.inputlayout_email;
                    TextInputLayout inputLayoutEmail = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                    if (inputLayoutEmail != null) {
                        // view is cast rather than searched, so it must itself be a
                        // LoadingFrameLayout, and the same object fills both root and
                        // loadingLayout.
                        LoadingFrameLayout loadingLayout = (LoadingFrameLayout) view;
                        return new ForgetPasswordBinding(loadingLayout, btnSubmit, form, inputEmail, inputLayoutEmail, loadingLayout);
                    }
                }
            }
        }
        // id still holds the last id looked up, which is the one whose view was null, so the
        // message names that resource. For example, a missing input_email stops the chain after
        // form and reports R.id.input_email.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

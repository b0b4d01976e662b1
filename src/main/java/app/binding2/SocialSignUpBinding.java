/*
 * Binds the two sign-up buttons found under a given view. There is no inflate method, so callers
 * pass a view whose hierarchy already holds both buttons. That view is kept as rootView without
 * any cast.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class SocialSignUpBinding {
    public final MaterialButton btnSignUpFacebook;
    public final MaterialButton btnSignUpGoogle;
    public final View rootView;

    public SocialSignUpBinding(View rootView, MaterialButton btnSignUpFacebook, MaterialButton btnSignUpGoogle) {
        this.rootView = rootView;
        this.btnSignUpFacebook = btnSignUpFacebook;
        this.btnSignUpGoogle = btnSignUpGoogle;
    }

    /**
     * Looks up bt_sign_up_facebook, then bt_sign_up_google. The first null result ends the lookup,
     * and the throw below names the id that failed.
     */
    public static SocialSignUpBinding bind(View view) {
        int id = R.id.bt_sign_up_facebook;
        MaterialButton btnSignUpFacebook = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (btnSignUpFacebook != null) {
            id = R.id.bt_sign_up_google;
            MaterialButton btnSignUpGoogle = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnSignUpGoogle != null) {
                return new SocialSignUpBinding(view, btnSignUpFacebook, btnSignUpGoogle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

package app.settings.factory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevel.hpb.api.R;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import x.a.c2;
import x.a.u0;
import x.a.v_2;

/**
 * Fills the profile card with the avatar and the full name.
 */
public class ProfileCardPresenter implements CoroutineScope {
    public final HasAvatarView hasAvatarView;
    public final v_2 job;
    public final PreferenceStore preferenceStore;

    @Override
    public CoroutineContext getCoroutineContext() {
        return u0.c().plus(this.job);
    }

    public ProfileCardPresenter(PreferenceStore preferenceStore, HasAvatarView hasAvatarView) {
        this.preferenceStore = preferenceStore;
        this.hasAvatarView = hasAvatarView;
        // One job per presenter, created here so the scope exists before any launch.
        this.job = c2.b(null, 1, null);
    }

    public final void setupProfileCard(View view) {
        View findViewById = view.findViewById(R.id.iv_card_avatar);
        // The avatar view is passed on as found; only the name view is null-checked.
        showAvatar((ImageView) findViewById);
        TextView textView = (TextView) view.findViewById(R.id.tv_card_username);
        if (textView != null) {
            PreferenceStore store = this.preferenceStore;
            // First and last name are joined by one space, so "Ann" and "Lee" give "Ann Lee".
            textView.setText(store.getFirstName() + " " + store.getLastName());
        }
    }

    public void showAvatar(ImageView imageView) {
        this.hasAvatarView.loadAvatar(imageView);
    }
}

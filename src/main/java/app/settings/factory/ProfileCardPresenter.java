/*
 * Fills a profile card view. The avatar ImageView is handed to HasAvatarView to load, and the
 * username TextView is set from the stored first and last names. The presenter is also a
 * CoroutineScope whose context combines the main dispatcher with its own job, so coroutines
 * launched in it run on the main thread and share that job for cancellation.
 */
package app.settings.factory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.shared.domain.PreferenceStore;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public class ProfileCardPresenter implements CoroutineScope {
    public final HasAvatarView hasAvatarView;
    public final CompletableJob job;
    public final PreferenceStore preferenceStore;

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }

    public ProfileCardPresenter(PreferenceStore preferenceStore, HasAvatarView hasAvatarView) {
        this.preferenceStore = preferenceStore;
        this.hasAvatarView = hasAvatarView;
        // The job is created with no parent, so cancelling it reaches only coroutines launched in
        // this presenter's scope.
        this.job = JobKt.Job(null);
    }

    public final void setupProfileCard(View view) {
        View findViewById = view.findViewById(R.id.iv_card_avatar);
        showAvatar((ImageView) findViewById);
        TextView textView = (TextView) view.findViewById(R.id.tv_card_username);
        // If the layout has no username view, only the avatar is set.
        if (textView != null) {
            PreferenceStore store = this.preferenceStore;
            // The names are joined with a single space; for example, first name "A" and last name
            // "B" give "A B".
            textView.setText(store.getFirstName() + " " + store.getLastName());
        }
    }

    /**
     * This method is non-final and setupProfileCard calls it, so a subclass can change how the
     * avatar is loaded.
     */
    public void showAvatar(ImageView imageView) {
        this.hasAvatarView.loadAvatar(imageView);
    }
}

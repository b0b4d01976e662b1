/*
 * Holds typed references to the fragment_app_language layout: a settings card list, a linear
 * progress indicator, an included profile card, a scroll view and a plain view. inflate builds the
 * layout and passes its root to bind. bind finds each id in turn and wraps the profile card in its
 * own binding. It throws if any id is absent, so a returned object has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import app.binding.UserCardBinding;
import com.galbevel.hpb.shared.widget.cardfactory.SettingsMaterialCardList;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentAppLanguageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingsMaterialCardList cardLanguages;

  @NonNull
  public final LinearProgressIndicator linearIndicator;

  /**
   * A nested binding rather than a view, made by UserCardBinding.bind on the view found under
   * profile_card.
   */
  @NonNull
  public final UserCardBinding profileCard;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Typed only as View, so subclass methods need a cast.
   */
  @NonNull
  public final View viewStub;

  public FragmentAppLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsMaterialCardList cardLanguages,
      @NonNull LinearProgressIndicator linearIndicator, @NonNull UserCardBinding profileCard,
      @NonNull ScrollView scrollview, @NonNull View viewStub) {
    this.rootView = rootView;
    this.cardLanguages = cardLanguages;
    this.linearIndicator = linearIndicator;
    this.profileCard = profileCard;
    this.scrollview = scrollview;
    this.viewStub = viewStub;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_language, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name; the first absent id ends the search and is
   * the only one reported.
   */
  @NonNull
  public static FragmentAppLanguageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_languages;
      SettingsMaterialCardList cardLanguages = ViewBindings.findChildViewById(rootView, id);
      if (cardLanguages == null) {
        break missingId;
      }

      id = R.id.linear_indicator;
      LinearProgressIndicator linearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearIndicator == null) {
        break missingId;
      }

      id = R.id.profile_card;
      View profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }
      // Any exception from binding the profile card surfaces here, before scrollview and view_stub
      // are checked.
      UserCardBinding binding_profileCard = UserCardBinding.bind(profileCard);

      // This id is referenced through the com.galbevel.hpb.api R class, not the app's R. Renaming or
      // removing it there breaks this line at compile time.
      id = com.galbevel.hpb.api.R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.view_stub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups, so a root of another type throws
      // ClassCastException even when every child was found.
      return new FragmentAppLanguageBinding((ConstraintLayout) rootView, cardLanguages,
          linearIndicator, binding_profileCard, scrollview, viewStub);
    }
    // id holds the id that failed, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

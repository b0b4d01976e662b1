/*
 * View binding over activity_main. inflate builds the layout and hands its root to bind, which
 * finds each required child by id and wraps them in one object. The root serves as both rootView
 * and container. If any lookup fails, bind throws with the missing view's resource name, so
 * callers get either a complete binding or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_main: a LoadingFrameLayout root (container) holding the toolbar, the save
 * button, the navigation host and the bottom navigation.
 */
public final class ActivityMainBinding {
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialButton btSave;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final LoadingFrameLayout container;

  @NonNull
  public final MaterialToolbar toolbarMain;

  public ActivityMainBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btSave,
      @NonNull LoadingFrameLayout container, @NonNull MaterialToolbar toolbarMain) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btSave = btSave;
    this.container = container;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, then added by hand when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bt_save;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // No lookup is needed because the root is the container; the cast throws ClassCastException
      // if the layout's root is not a LoadingFrameLayout.
      LoadingFrameLayout container = (LoadingFrameLayout) rootView;

      id = R.id.toolbar_main;
      MaterialToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((LoadingFrameLayout) rootView, bottomNav, btSave, container,
          toolbarMain);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

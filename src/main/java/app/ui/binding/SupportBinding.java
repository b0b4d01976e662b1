/*
 * Binds the support screen: inflate builds R.layout.fragment_support, and bind requires one
 * TextView, support_content, under a root that must be a ScrollView. If support_content is absent,
 * bind throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.GiantGroup.app.TorlaNix2.R;
import androidx.viewbinding.ViewBindings;


public final class SupportBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView supportContent;

  public SupportBinding(@NonNull ScrollView rootView, @NonNull TextView supportContent) {
    this.rootView = rootView;
    this.supportContent = supportContent;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.support_content;
      TextView supportContent = ViewBindings.findChildViewById(rootView, id);
      if (supportContent == null) {
        break missingId;
      }

      // The cast runs only after support_content is found, so a root of the wrong type throws
      // ClassCastException rather than the missing-id error.
      return new SupportBinding((ScrollView) rootView, supportContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

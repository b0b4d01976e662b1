/*
 * Holds direct references to the views of the fragment_connection_management layout so callers can
 * reach them without looking each one up again. inflate builds the view tree from that layout and
 * passes its root to bind. bind finds each required child by id in a fixed order and stops at the
 * first one that is absent. It then either returns a binding holding the root and ten child views,
 * or throws with the name of the missing id. The fields are final, so the set of views is fixed
 * once the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;

public final class FragmentConnectionManagementBinding {

  /**
   * Top of the inflated tree. bind casts the view it receives to this type, so the layout's root
   * must be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final AppCompatButton btSearch;

  public final AppCompatButton btSupport;

  public final RecyclerView myDevices;

  public final RecyclerView scanNew;

  public final ProgressBar scanProgress;

  public final View sepMyDevices;

  public final View sepNewDevices;

  public final TextView tvManageConnection;

  public final TextView tvMyDevices;

  public final TextView tvNewDevices;

  /**
   * Stores each reference exactly as passed, without checking it. bind only reaches this
   * constructor after every lookup has returned a view.
   */
  public FragmentConnectionManagementBinding(ConstraintLayout rootView, AppCompatButton btSearch,
      AppCompatButton btSupport, RecyclerView myDevices, RecyclerView scanNew,
      ProgressBar scanProgress, View sepMyDevices, View sepNewDevices, TextView tvManageConnection,
      TextView tvMyDevices, TextView tvNewDevices) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.btSupport = btSupport;
    this.myDevices = myDevices;
    this.scanNew = scanNew;
    this.scanProgress = scanProgress;
    this.sepMyDevices = sepMyDevices;
    this.sepNewDevices = sepNewDevices;
    this.tvManageConnection = tvManageConnection;
    this.tvMyDevices = tvMyDevices;
    this.tvNewDevices = tvNewDevices;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, while parent
    // still supplies the layout parameters. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_connection_management, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the first lookup that failed, in the order
    // written here; reaching the return means every view was found. For example, if bt_search
    // exists but bt_support does not, the second break fires and id holds R.id.bt_support.
    missingId: {
      id = R.id.bt_search;
      AppCompatButton btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.bt_support;
      AppCompatButton btSupport = ViewBindings.findChildViewById(rootView, id);
      if (btSupport == null) {
        break missingId;
      }

      id = R.id.my_devices;
      RecyclerView myDevices = ViewBindings.findChildViewById(rootView, id);
      if (myDevices == null) {
        break missingId;
      }

      id = R.id.scan_new;
      RecyclerView scanNew = ViewBindings.findChildViewById(rootView, id);
      if (scanNew == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      ProgressBar scanProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.sep_my_devices;
      View sepMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (sepMyDevices == null) {
        break missingId;
      }

      id = R.id.sep_new_devices;
      View sepNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (sepNewDevices == null) {
        break missingId;
      }

      id = R.id.tv_manage_connection;
      TextView tvManageConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvManageConnection == null) {
        break missingId;
      }

      id = R.id.tv_my_devices;
      TextView tvMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevices == null) {
        break missingId;
      }

      id = R.id.tv_new_devices;
      TextView tvNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevices == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type fails with a
      // ClassCastException rather than the missing-view message.
      return new FragmentConnectionManagementBinding((ConstraintLayout) rootView, btSearch,
          btSupport, myDevices, scanNew, scanProgress, sepMyDevices, sepNewDevices,
          tvManageConnection, tvMyDevices, tvNewDevices);
    }
    // getResourceName gives the full package:type/entry form of the id, and that text is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

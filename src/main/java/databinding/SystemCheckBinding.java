/*
 * inflate is the only way to get an instance. It inflates the layout unattached and casts its root
 * to LinearLayout. The private constructor then looks up each view by id once and keeps it in a
 * field for the fragment to read.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;

/** Holds the views of fragment_system_check: one result and one spinner for each checked part, and the scan button. */
public final class SystemCheckBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox torlaNix;

  @NonNull
  public final ProgressBar scanTorlaNix;

  @NonNull
  public final CheckBox syncDrive;

  @NonNull
  public final ProgressBar scanSyncDrive;

  @NonNull
  public final CheckBox battery;

  @NonNull
  public final ProgressBar scanBattery;

  @NonNull
  public final Button scanAgain;

  /**
   * Each lookup searches below the root rather than the root itself, and all seven run in field
   * order during construction.
   */
  private SystemCheckBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.torlaNix = ViewBindings.findChildViewById(rootView, R.id.cb_torla_nix);
    this.scanTorlaNix = ViewBindings.findChildViewById(rootView, R.id.pb_scan_torla_nix);
    this.syncDrive = ViewBindings.findChildViewById(rootView, R.id.cb_sync_drive);
    this.scanSyncDrive = ViewBindings.findChildViewById(rootView, R.id.pb_scan_sync_drive);
    this.battery = ViewBindings.findChildViewById(rootView, R.id.cb_battery);
    this.scanBattery = ViewBindings.findChildViewById(rootView, R.id.pb_scan_battery);
    this.scanAgain = ViewBindings.findChildViewById(rootView, R.id.bt_scan_again);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave any attaching to the caller; the cast requires the layout's
    // root to be a LinearLayout.
    return new SystemCheckBinding((LinearLayout) inflater.inflate(R.layout.fragment_system_check, null, false));
  }
}

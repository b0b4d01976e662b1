/*
 * Hosts a Street View panorama inside a platform Fragment by forwarding each lifecycle callback to
 * a DeferredLifecycleHelper, which creates the panorama delegate lazily. The helper zzb builds the
 * delegate once it has both the host activity (set in onAttach or onInflate) and the creation
 * listener (passed to createDelegate), so whichever arrives last triggers creation. Callbacks
 * requested before then are queued in a list and handed over once the delegate exists. The inner
 * zza adapts the LifecycleDelegate interface to calls on the zzav delegate, and copies options
 * from the fragment arguments into the saved state before creation.
 */
package com.google.android.libraries.maps;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.libraries.maps.hs.zzav;
import com.google.android.libraries.maps.hs.zzaw;
import com.google.android.libraries.maps.hs.zzf;

import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public class StreetViewPanoramaFragment extends Fragment {

  /**
   * Helper that owns the activity reference, the pending callbacks and the created delegate; every
   * lifecycle method below goes through it.
   */
  public final zzb zza = new zzb(this);

  public StreetViewPanoramaFragment() {}

  public static StreetViewPanoramaFragment newInstance() {
    return new StreetViewPanoramaFragment();
  }

  /**
   * Options travel in the arguments bundle under the key StreetViewPanoramaOptions, which
   * zza.onCreate later reads back.
   */
  public static StreetViewPanoramaFragment newInstance(StreetViewPanoramaOptions options) {
    StreetViewPanoramaFragment fragment = new StreetViewPanoramaFragment();
    Bundle args = new Bundle();
    args.putParcelable("StreetViewPanoramaOptions", options);
    fragment.setArguments(args);
    return fragment;
  }

  public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
    Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
    // Until the helper has created the delegate, getDelegate() returns null and the callback waits
    // in the helper's list.
    if (zza.getDelegate() != null) {
      zza.getDelegate().zza(callback);
    } else {
      // Keep the callback until the delegate is created
      zza.zzb.add(callback);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Recording the activity and then calling zza() lets creation happen here if createDelegate
    // already supplied the listener; otherwise createDelegate triggers it later.
    zza.zza = activity;
    zza.zza();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    zza.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return zza.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Teardown callbacks notify the helper before the superclass, while setup callbacks such as
    // onStart and onResume call super first.
    zza.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    zza.onDestroyView();
    super.onDestroyView();
  }

  @Override
  @SuppressLint({"NewApi"})
  public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    // StrictMode is set to permitAll for the whole of inflation and delegate creation, and the
    // finally block restores the previous policy even if inflation throws.
    StrictMode.ThreadPolicy strictMode = StrictMode.getThreadPolicy();
    StrictMode.setThreadPolicy(
        new StrictMode.ThreadPolicy.Builder(strictMode).permitAll().build());
    try {
      super.onInflate(activity, attrs, savedInstanceState);
      zza.zza = activity;
      zza.zza();

      Bundle arguments = new Bundle();
      zza.onInflate(activity, arguments, savedInstanceState);
    } finally {
      StrictMode.setThreadPolicy(strictMode);
    }
  }

  @Override
  public void onLowMemory() {
    zza.onLowMemory();
    super.onLowMemory();
  }

  @Override
  public void onPause() {
    zza.onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    zza.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    zza.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    zza.onStart();
  }

  @Override
  public void onStop() {
    zza.onStop();
    super.onStop();
  }

  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
  }

  /** Creates the street view delegate once both the activity and the listener are available. */
  public static final class zzb extends
      DeferredLifecycleHelper<zza> {

    public Activity zza;
    public OnDelegateCreatedListener<zza> zzd;
    public final Fragment zzc;
    public final List<OnStreetViewPanoramaReadyCallback> zzb = new ArrayList();

    public zzb(Fragment fragment) {
      this.zzc = fragment;
    }

    @Override
    public final void createDelegate(
        OnDelegateCreatedListener<zza> delegateCreatedListener) {
      // Storing the listener and then retrying creation covers the case where the activity was
      // attached first.
      this.zzd = delegateCreatedListener;
      zza();
    }

    public final void zza() {
      // The getDelegate() check stops a second delegate from being made; it stays null until
      // onDelegateCreated has been called.
      if ((zza != null) && (zzd != null) && (getDelegate() == null)) {
        try {
          // Initializing first installs the camera and bitmap descriptor factories; if Play
          // services are unavailable, the exception from zzaw.zza ends creation in the catch and
          // leaves queued callbacks in the list.
          MapsInitializer.initialize(zza);
          zzf creator = zzaw.zza(zza);
          zzav delegate =
              creator.zzb(ObjectWrapper.wrap(zza));

          zzd.onDelegateCreated(new zza(zzc, delegate));
          // Queued callbacks go to the new delegate in the order they were requested, and the list
          // is cleared so that none is delivered twice.
          for (OnStreetViewPanoramaReadyCallback callback : zzb) {
            getDelegate().zza(callback);
          }
          zzb.clear();
        } catch (GooglePlayServicesNotAvailableException ignored) {
        }
      }
    }
  }

  /**
   * Adapts platform lifecycle calls to the panorama delegate; the constructor rejects a null
   * delegate or fragment.
   */
  public static final class zza implements LifecycleDelegate {
    public final zzav zzb;
    public final Fragment zza;

    public zza(Fragment fragment,
        zzav delegate) {
      this.zzb = Preconditions.checkNotNull(delegate);
      this.zza = Preconditions.checkNotNull(fragment);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      Bundle arguments = this.zza.getArguments();
      // Example: a fragment made with newInstance(options) and no saved state gets a fresh Bundle
      // holding only those options; existing saved state gets the options added, replacing any
      // stored under the same key.
      if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
        StreetViewPanoramaOptions options =
            arguments.getParcelable("StreetViewPanoramaOptions");
        if (savedInstanceState == null) {
          savedInstanceState = new Bundle();
        }
        savedInstanceState.putParcelable("StreetViewPanoramaOptions", options);
      }
      this.zzb.zza(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      IObjectWrapper wrappedInflater = ObjectWrapper.wrap(inflater);
      ObjectWrapper.wrap(container);
      // The delegate returns the view wrapped, and it is unwrapped to a View for the fragment.
      return ObjectWrapper.unwrap(this.zzb
          .zza(wrappedInflater, savedInstanceState));
    }

    @Override
    public final void onDestroy() {
      this.zzb.zze();
    }

    @Override
    public final void onDestroyView() {
      this.zzb.zzd();
    }

    @Override
    public final void onInflate(Activity activity, Bundle appAttrs, Bundle savedInstanceState) {
      zzav delegate = zzb;
      ObjectWrapper.wrap(activity);
      delegate.zza();
    }

    @Override
    public final void onLowMemory() {
      this.zzb.zzf();
    }

    @Override
    public final void onPause() {
      this.zzb.zzc();
    }

    @Override
    public final void onResume() {
      this.zzb.zzb();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
      this.zzb.zzb(outState);
    }

    @Override
    public final void onStart() {
      this.zzb.zzg();
    }

    @Override
    public final void onStop() {
      this.zzb.zzh();
    }

    public final void zza(OnStreetViewPanoramaReadyCallback callback) {
      // Each callback is wrapped in zzah before it reaches the delegate.
      this.zzb.zza(new zzah(callback));
    }
  }
}

/*
 * Decides whether a newer app version exists and whether it must be installed, using a JSON list
 * of updates held in Firebase Remote Config. checkForUpdate, reached through invoke, skips the
 * check while the preference store holds a non-blank unfinished-ride key. Otherwise it fetches and
 * activates Remote Config, parses the list with readAvailableVersions and picks the highest
 * version with findLatestUpdate. It answers with a pair of (update available, forced update). The
 * Remote Config completion callback is bridged into a cancellable continuation so that a
 * suspending caller receives that pair.
 */
package app.launcher;

import com.galbevel.hpb.api.versions.AvailableVersion;
import com.galbevel.hpb.api.versions.Update;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.UseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import timber.log.Timber;

public final class CheckUpdateUseCase implements UseCase.SuspendExecute<Integer, Pair<Boolean, Boolean>> {
    public final PreferenceStore preferenceStore;
    public final FirebaseRemoteConfig remoteConfig;

    public CheckUpdateUseCase(PreferenceStore preferenceStore, FirebaseRemoteConfig remoteConfig) {
        this.preferenceStore = preferenceStore;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Reads the raw string under the remote key and maps it with Gson onto AvailableVersion; a
     * malformed string makes Gson throw, and checkForUpdate turns that into a failure of the
     * coroutine.
     */
    public final AvailableVersion readAvailableVersions() {
        String versions = remoteConfig.getString("android_available_versions");
        Timber.d("versions fetch from remote config: " + versions);

        return new GsonBuilder().create().fromJson(versions, AvailableVersion.class);
    }

    /**
     * Finds the update with highest version
     */
    public final Update findLatestUpdate(AvailableVersion availableVersions) {
        List<Update> updates = availableVersions.getUpdates();
        if (updates == null) {
            return null;
        }
        // Sorting with VersionComparator puts the highest version first, so the scan below
        // normally keeps the first element. Because the comparison is strict, the first of several
        // equal versions in sorted order wins. For versions 3, 7, 5 the sorted order is 7, 5, 3
        // and 7 is returned; an empty list gives null.
        Iterator<Update> iterator = CollectionsKt.sortedWith(updates, new VersionComparator()).iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Update latest = iterator.next();
        int latestVersion = latest.getVersion();
        while (iterator.hasNext()) {
            Update candidate = iterator.next();
            int version = candidate.getVersion();
            if (latestVersion < version) {
                latest = candidate;
                latestVersion = version;
            }
        }
        return latest;
    }

    public Object checkForUpdate(int currentVersion, Continuation<? super Pair<Boolean, Boolean>> continuation) {
        // Wraps the caller's intercepted continuation so the listener below can resume it later
        // from the Remote Config callback; initCancellability links it to the caller's job before
        // any result is read.
        CancellableContinuationImpl<Pair<Boolean, Boolean>> cancellable =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        //check if it's currently not riding
        if (StringsKt.isBlank(preferenceStore.getRideNotFinishedKey())) {
            //fetch available versions from firebase remote config
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                // On a successful fetch both flags derive from the same latest update, since
                // isUpdateAvailable runs findLatestUpdate again on the same parsed list.
                if (task.isSuccessful()) {
                    System.out.println("task isSuccessful");

                    if (cancellable.isActive()) {
                        AvailableVersion availableVersion;
                        try {
                            availableVersion = readAvailableVersions();
                        } catch (com.google.gson.JsonParseException e) {
                            cancellable.resumeWith(ResultKt.createFailure(e));
                            return;
                        }
                        Update update = findLatestUpdate(availableVersion);

                        boolean isUpdateAvailable = isUpdateAvailable(currentVersion, availableVersion);
                        boolean isForcedUpdate = isForcedUpdate(update);
                        cancellable.resumeWith(new Pair<>(isUpdateAvailable, isForcedUpdate)); // Resume coroutine with a value provided by callback-based API
                    } else {
                        // When the caller's coroutine is no longer active, the callback hands back
                        // an IllegalStateException failure instead of parsing the versions.
                        cancellable.resumeWith(ResultKt.createFailure(new IllegalStateException("Continuation is not active")));
                    }
                } else {
                    // A failed fetch is logged to Crashlytics and reported as (false, false),
                    // meaning no update and no forced update.
                    FirebaseCrashlytics.getInstance()
                        .log("Exception thrown when check available versions");
                    if (cancellable.isActive()) {
                        cancellable.resumeWith(new Pair<>(false, false));
                    }
                }
            });
        } else {
            // During a ride the continuation is resumed at once with (false, false), so getResult
            // below returns that pair directly instead of suspending.
            if (cancellable.isActive()) {
                cancellable.resumeWith(new Pair<>(false, false));
            }
        }
        // If the callback has not fired yet, getResult returns COROUTINE_SUSPENDED, which tells
        // the coroutine machinery that the caller is suspended; the debug probe is notified only
        // in that case.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Force update is necessary if {@link Update#getPriority()} is equal to 1.
     */
    public final boolean isForcedUpdate(Update update) {
        // A missing update counts as priority 0, so null gives false; priority 1 gives true, and
        // priority 2 gives false.
        return (update != null ? update.getPriority() : 0) == 1;
    }

    /**
     * Check if the remote config contains the next version > {@code currentVersion}.
     */
    public final boolean isUpdateAvailable(int currentVersion, AvailableVersion availableVersions) {
        // Compares only the highest remote version with the installed one. With a latest version
        // of 42, a current version of 41 gives true and 42 gives false; no updates gives false.
        Update update = findLatestUpdate(availableVersions);
        return update != null && update.getVersion() > currentVersion;
    }

    @Override
    public Object invoke(Integer input, Continuation<? super Pair<Boolean, Boolean>> continuation) {
        // The version code is unboxed here, so the input must not be null.
        return checkForUpdate(input.intValue(), continuation);
    }

    /**
     * Orders updates from the highest version to the lowest.
     */
    public static final class VersionComparator implements Comparator<Update> {
        @Override
        public final int compare(Update a, Update b) {
            // Returns -1 when a has the higher version, so a sort places higher versions first;
            // for 5 and 3, the 5 comes first.
            if (a.getVersion() > b.getVersion()) {
                return -1;
            }
            if (a.getVersion() < b.getVersion()) {
                return 1;
            }
            return 0;
        }
    }
}

/*
 * Turns each GNSS status update into a signal level posted to the LiveData given at construction.
 * Only satellites used in the current fix count: their number and mean carrier-to-noise density go
 * to RideDataCenter.determineGpsLevel. The first-fix, start and stop callbacks only defer to the
 * platform defaults.
 */
package app.binding;

import android.location.GnssStatus;

import androidx.lifecycle.MutableLiveData;

import com.galbevel.hpb.shared.RideDataCenter;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GnssSatelliteCallback extends GnssStatus.Callback {
    public final MutableLiveData<Integer> gpsLiveData;

    public GnssSatelliteCallback(MutableLiveData<Integer> gpsLiveData) {
        Intrinsics.checkNotNullParameter(gpsLiveData, "gpsLiveData");
        this.gpsLiveData = gpsLiveData;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        super.onFirstFix(ttffMillis);
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        int satelliteCount = status.getSatelliteCount();
        int usedInFixCount = 0;
        float sumCN0 = 0f;
        for (int i = 0; i < satelliteCount; i++) {
            if (status.usedInFix(i)) {
                ++usedInFixCount;
                sumCN0 += status.getCn0DbHz(i);
            }
        }
        // With no satellite in the fix this gives 0 rather than 0/0, which would be NaN. Three
        // used satellites at 30, 35 and 40 dB-Hz average 35.
        float averageCN0 = usedInFixCount > 0 ? sumCN0 / usedInFixCount : 0;

        Timber.d("number used satellite:" + usedInFixCount + " average carrier-to-noise ratio:" + averageCN0);

        gpsLiveData.postValue(RideDataCenter.INSTANCE.determineGpsLevel(usedInFixCount, averageCN0));
    }

    @Override
    public void onStarted() {
        super.onStarted();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}

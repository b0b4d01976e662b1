package app.evvibex;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.shared.domain.UseCase;
import com.galbevel.hpb.shared.model.SyncDrive;

import kotlin.collections.SetsKt;

/*
 * A drive unit from the listed ids is supported only if the transmission knows it; any other unit passes.
 */
public final class UnitSupportCheck implements UseCase.Execute<SyncDrive, Boolean> {
    @Override
    public Boolean invoke(SyncDrive input) {
        // Starts at true, so any unit not in the list below is never rejected.
        boolean scanResult = true;

        // 17 is absent, so unit 17 passes without the transmission check, as does any id above 18.
        Integer[] knownUnits = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18};

        if (SetsKt.setOf(knownUnits).contains(input.getUnit())) {
            scanResult = GiantBleDataTransmission.Companion.getKnownUnitIds().contains(input.getUnit());
        }
        return scanResult;
    }
}

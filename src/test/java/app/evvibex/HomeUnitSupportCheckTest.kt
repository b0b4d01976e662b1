/*
 * Checks UnitSupportCheck on drives that differ only in their unit number. Listed units pass only
 * when the transmission knows them, and unlisted units always pass.
 */
package app.evvibex

import com.galbevel.hpb.shared.model.SyncDrive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeUnitSupportCheckTest {
    /**
     * Only the unit number varies. Every text field is empty and the last argument is null.
     */
    private fun drive(unit: Int) = SyncDrive(unit, "", "", "", "", "", "", "", null)

    @Test
    fun listedDriveUnitsAreSupportedOnlyWhenTheBikeProtocolKnowsThem() {
        val check = UnitSupportCheck()
        // 1, 5 and 0x12 are known to the transmission; 2, 3 and 16 are listed but unknown.
        assertEquals(listOf(true, true, true), listOf(1, 5, 18).map { check.invoke(drive(it)) })
        // The 18 checked just above is the 0x12 named in the comment.
        assertEquals(listOf(false, false, false), listOf(2, 3, 16).map { check.invoke(drive(it)) })
    }

    @Test
    fun unitsOutsideTheListAlwaysPass() {
        val check = UnitSupportCheck()
        assertEquals(listOf(true, true, true), listOf(17, 19, 0).map { check.invoke(drive(it)) })
    }
}

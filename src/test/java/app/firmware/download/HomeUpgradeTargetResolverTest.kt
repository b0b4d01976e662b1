/*
 * Checks how UpgradeTargetResolver picks a firmware target from a UI-BLE version and the bike's
 * type and firmware version. The tests treat the UI-BLE version's last digit as its revision; for
 * example, 20190101004 ends in 4. The firmware version is compared with date-like bounds. Pairs
 * without a rule throw, and the chosen target kind also sets the upgrade time code.
 */
package app.firmware.download

import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeUpgradeTargetResolverTest {
    private val resolver = UpgradeTargetResolver()
    private val mac = "E4:B1:CE:00:00:01"
    /**
     * Only the type and the firmware version change between bikes. The other fields are the same
     * for every bike built here.
     */
    private fun bike(type: GiantEBikeType, firmware: Long) = GiantEbikeInfo(type, "", firmware, "0", "0", "0")

    @Test
    fun theUiBleRevisionDigitAndTheFirmwareVersionPickTheTarget() {
        // Gateways are done whatever their versions say.
        assertTrue(resolver.createUpgradeTarget(1234L, bike(GiantEBikeType.SmartGateway10S, 1L), mac) is UpgradeTargetDetail.RescueDone)
        // Revision 3 always goes to the R4 UI-BLE first.
        assertTrue(resolver.createUpgradeTarget(20180101003L, bike(GiantEBikeType.Evo, 20190801000L), mac) is UpgradeTargetDetail.UiBleL1R3toR4)
        // Revision 4 on an EVO: inside 20181027000..20190801255 the UI-BLE goes to R9, "2-4" below 20190801001, "3-4" above.
        val early = resolver.createUpgradeTarget(20190101004L, bike(GiantEBikeType.Evo, 20181027000L), mac)
        assertTrue(early is UpgradeTargetDetail.UiBleL1R4toR9)
        assertEquals("2-4", early.step)
        // 20190801100 is above 20190801001 but still inside the R9 range, so the step is "3-4".
        // The 20181027000 above is below that bound, which gives "2-4".
        assertEquals("3-4", resolver.createUpgradeTarget(20190101004L, bike(GiantEBikeType.Evo, 20190801100L), mac).step)
        // Outside the range the UI-MCU is rescued with its picture image first.
        assertTrue(resolver.createUpgradeTarget(20190101004L, bike(GiantEBikeType.Evo, 20181026999L), mac) is UpgradeTargetDetail.UiMcuR4L1WithPic)
        // Revision 7 on an EVO: inside 20181027001..20190800999 the L2 UI-MCU upgrade, at 20181027000 done.
        assertTrue(resolver.createUpgradeTarget(20190101007L, bike(GiantEBikeType.Evo, 20190101000L), mac) is UpgradeTargetDetail.UiMcuL2WithPic)
        // 20181027000 is one below the L2 range's start, 20181027001, and it resolves as done
        // rather than as an upgrade.
        assertTrue(resolver.createUpgradeTarget(20190101007L, bike(GiantEBikeType.Evo, 20181027000L), mac) is UpgradeTargetDetail.RescueDone)
    }

    @Test
    fun bikesOutsideTheRulesAreRefused() {
        try {
            // 20181026999 is below every R7 bound, so the resolver throws the connection's
            // not-supported exception instead of returning a target.
            resolver.createUpgradeTarget(20190101007L, bike(GiantEBikeType.Evo, 20181026999L), mac)
            // Reached only if no exception was thrown; the empty catch lets the expected exception
            // pass the test.
            fail("an R7 UI-BLE with an older EVO UI-MCU is not supported")
        } catch (e: ReactiveStatefulConnection.TorlaNixNotSupportException) {
        }
        try {
            // Revision 5 on an EVO has no rule, so an IllegalArgumentException is expected.
            resolver.createUpgradeTarget(20190101005L, bike(GiantEBikeType.Evo, 20190801000L), mac)
            fail("only the One series may carry other revision digits")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun theUpgradeTimeInMinutesFollowsTheTargetKind() {
        val r9 = resolver.createUpgradeTarget(20190101004L, bike(GiantEBikeType.Evo, 20190101000L), mac)
        val l2 = resolver.createUpgradeTarget(20190101007L, bike(GiantEBikeType.Evo, 20190101000L), mac)
        val l1 = resolver.createUpgradeTarget(20190101004L, bike(GiantEBikeType.Evo, 20181026999L), mac)
        // The codes are in list order: R9 gives 3, L2 gives 5, L1 with picture gives 20, and a
        // resumed gateway DFU gives 1.
        assertEquals(listOf("3", "5", "20", "1"),
            listOf(r9, l2, l1, resolver.createResumeDfuTarget("SG10S", mac)).map { resolver.getUpgradeTargetCode(it) })
        // The same resolver turns the gateway's short code into its display name.
        assertEquals("Smart gateway 10 S", resolver.toSmartGatewayDisplayName("SG10S"))
    }
}

/*
 * Chooses which firmware upgrade an e-bike or smart gateway needs, returning an
 * UpgradeTargetDetail subtype built from the bike's type, its firmware version and the UI-BLE
 * version passed in. createUpgradeTarget is the entry point. Gateway types get RescueDone at once,
 * and other bikes are routed by the last decimal digit of the UI-BLE version to createR4L2Upgrade,
 * createR7Upgrade, createR9Upgrade or createOneSeriesUpgrade, which branch on type and on numeric
 * firmware bounds. Many targets carry a string from the static firmwareByType table, which is
 * shared by every instance and filled once at class load. createResumeDfuTarget and
 * toSmartGatewayDisplayName handle gateways known only by advertised name, and
 * getUpgradeTargetCode maps a resulting target to a short code string.
 */
package app.firmware.download;

import com.galbevel.hpb.ReactiveStatefulConnection;
import com.galbevel.hpb.shared.model.GiantEBikeType;
import com.galbevel.hpb.shared.model.GiantEbikeInfo;
import com.galbevel.hpb.shared.model.UpgradeTargetDetail;
import com.galbevel.hpb.shared.Resource;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.collection.ArrayMap;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
/**
 * Keeps no per-instance state except the upgradeTarget LiveData; each resolve method depends only
 * on its arguments and the static firmwareByType table.
 */
public final class UpgradeTargetResolver {

    /**
     * Exposed both as a public field and through getUpgradeTarget.
     */
    public final MutableLiveData<Resource<UpgradeTargetDetail>> upgradeTarget = new MutableLiveData<>();

    /**
     * Resolves bikes whose UI-BLE version ends in 4. EvoPro and EvoS5 follow the same rules as Evo
     * (the outer else). Evo45, EvoJpn and ChargeS5 have their own rules. Any other type, every
     * One-series type included, throws IllegalArgumentException. Inside a type's firmware window
     * the result is a UiBleL1R4toR9 target; outside it, a UiMcuR4L1WithPic or UiMcuL1 target.
     */
    public final UpgradeTargetDetail createR4L2Upgrade(GiantEbikeInfo giantEbikeInfo, long uiBleVersion, String macAddress) {
        UpgradeTargetDetail upgradeTargetDetail;
        GiantEBikeType type = giantEbikeInfo.getType();
        // The negated test sends EvoPro and EvoS5 to the else branch at the bottom; every other
        // type is sorted here.
        if (!Intrinsics.areEqual(type, GiantEBikeType.EvoPro.INSTANCE) && !Intrinsics.areEqual(type, GiantEBikeType.EvoS5.INSTANCE)) {
            if (Intrinsics.areEqual(type, GiantEBikeType.Evo.INSTANCE)) {
                // Both bounds are inclusive: Evo firmware from 20181027000 through 20190801255
                // gets a UiBleL1R4toR9 target, and anything outside goes to UiMcuR4L1WithPic
                // below.
                if (20181027000L <= giantEbikeInfo.getFirmwareVersion()
                        && 20190801255L >= giantEbikeInfo.getFirmwareVersion()) {
                    long firmwareVersion = giantEbikeInfo.getFirmwareVersion();
                    // Reads the same getter as firmwareVersion, so both locals hold one value.
                    long currentUiMcu = giantEbikeInfo.getFirmwareVersion();
                    // Inside the outer window the upper test is always false, so this is true only
                    // below 20190801001; e.g. 20190501000 takes this branch with code "2-4", while
                    // 20190801100 takes the else with "3-4".
                    if (20190801001L > currentUiMcu || 20190801255L < currentUiMcu) {
                        // The step list is SingleStepTorlaNix for any version below 20190801000
                        // and the Alt list only at exactly 20190801000, the one value that reaches
                        // here yet fails the inner test.
                        upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                            giantEbikeInfo,
                            firmwareVersion,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                            "2-4",
                            20190801000L > currentUiMcu || 20190801255L < currentUiMcu
                                ? UpgradeTargetDetail.Companion.getSingleStepTorlaNix()
                                : UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            macAddress,
                            20190826009L);
                    } else {
                        // Versions 20190801001 to 20190801255 get code "3-4" and always the Alt
                        // step list.
                        upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                            giantEbikeInfo,
                            firmwareVersion,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                            "3-4",
                            UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            macAddress,
                            20190826009L);
                    }
                } else {
                    // Evo firmware outside the window gets UiMcuR4L1WithPic; its last argument is
                    // the firmwareByType entry for the type, or "" when the map has none.
                    long firmwareVersion2 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuR4L1WithPic(
                        giantEbikeInfo,
                        firmwareVersion2,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                        "2-4",
                        UpgradeTargetDetail.Companion.getStepsBluetoothMixed(),
                        macAddress,
                        UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                }
            } else if (Intrinsics.areEqual(type, GiantEBikeType.Evo45.INSTANCE)) {
                // Evo45 has only a lower bound: 20181121000 or above always gets the "3-4"
                // UiBleL1R4toR9 target, however high the version.
                if (giantEbikeInfo.getFirmwareVersion() >= 20181121000L) {
                    upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                        giantEbikeInfo,
                        giantEbikeInfo.getFirmwareVersion(),
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                        "3-4",
                        UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        macAddress,
                        20190826009L);
                } else {
                    // Below 20181121000, Evo45 uses its own app version and the
                    // StepsBluetoothMixedAlt list, unlike the Evo fallback above.
                    long firmwareVersion3 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuR4L1WithPic(
                        giantEbikeInfo,
                        firmwareVersion3,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getTorlaNix45AppVersion(),
                        "2-4",
                        UpgradeTargetDetail.Companion.getStepsBluetoothMixedAlt(),
                        macAddress,
                        UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                }
            } else if (Intrinsics.areEqual(type, GiantEBikeType.EvoJpn.INSTANCE)) {
                // EvoJpn ignores its firmware version and always gets the "3-4" UiBleL1R4toR9
                // target; this branch does not read firmwareByType, which has no EvoJpn entry.
                long firmwareVersion4 = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                    giantEbikeInfo,
                    firmwareVersion4,
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                    "3-4",
                    UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                    macAddress,
                    20190826009L);
            } else if (Intrinsics.areEqual(type, GiantEBikeType.ChargeS5.INSTANCE)) {
                // ChargeS5 tests the outside of its window: below 20181027000 or above 20190731255
                // gives UiMcuL1, which unlike the Evo fallback takes no EvoPicVersion argument.
                if (20181027000L > giantEbikeInfo.getFirmwareVersion()
                        || 20190731255L < giantEbikeInfo.getFirmwareVersion()) {
                    long firmwareVersion5 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL1(
                        giantEbikeInfo,
                        firmwareVersion5,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getTorlaNixCs5AppVersion20190731(),
                        "2-4",
                        UpgradeTargetDetail.Companion.getStepsBluetoothMixedAlt(),
                        macAddress,
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                } else {
                    long firmwareVersion6 = giantEbikeInfo.getFirmwareVersion();
                    long currentUiMcu2 = giantEbikeInfo.getFirmwareVersion();
                    // Within 20181027000..20190731255 this is true only below 20190731001; e.g.
                    // 20190101000 gives "2-4" and 20190731010 gives "3-4". Unlike Evo, both
                    // branches use the Alt step list.
                    if (20190731001L > currentUiMcu2 || 20190731255L < currentUiMcu2) {
                        upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                            giantEbikeInfo,
                            firmwareVersion6,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                            "2-4",
                            UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            macAddress,
                            20190826009L);
                    } else {
                        upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                            giantEbikeInfo,
                            firmwareVersion6,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                            "3-4",
                            UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            macAddress,
                            20190826009L);
                    }
                }
            } else {
                // Any type not matched above ends here, such as the One series or a gateway passed
                // in directly; createUpgradeTarget does not catch it, so it reaches that method's
                // caller.
                throw new IllegalArgumentException("Cannot determine the R4 L2 compatible upgrade in TorlaNix: " + giantEbikeInfo.getType() + '.');
            }
        } else {
            long firmwareVersion7 = giantEbikeInfo.getFirmwareVersion();
            // Same window and split as the Evo branch, with identical constructor arguments, so
            // EvoPro and EvoS5 resolve exactly like Evo on the R4 path.
            if (20181027000L <= firmwareVersion7 && 20190801255L >= firmwareVersion7) {
                long firmwareVersion8 = giantEbikeInfo.getFirmwareVersion();
                long currentMcuVersion = giantEbikeInfo.getFirmwareVersion();
                if (20190801001L > currentMcuVersion || 20190801255L < currentMcuVersion) {
                    upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                        giantEbikeInfo,
                        firmwareVersion8,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                        "2-4",
                        20190801000L > currentMcuVersion || 20190801255L < currentMcuVersion
                            ? UpgradeTargetDetail.Companion.getSingleStepTorlaNix()
                            : UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        macAddress,
                        20190826009L);
                } else {
                    upgradeTargetDetail = new UpgradeTargetDetail.UiBleL1R4toR9(
                        giantEbikeInfo,
                        firmwareVersion8,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getBleAppVersion20190826(),
                        "3-4",
                        UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        macAddress,
                        20190826009L);
                }
            } else {
                // Outside the window EvoPro and EvoS5 get the same UiMcuR4L1WithPic target as Evo.
                // The firmwareByType lookup uses their own type, whose entry holds the same value
                // as Evo's.
                long firmwareVersion9 = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.UiMcuR4L1WithPic(
                    giantEbikeInfo,
                    firmwareVersion9,
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                    "2-4",
                    UpgradeTargetDetail.Companion.getStepsBluetoothMixed(),
                    macAddress,
                    UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
            }
        }
        return upgradeTargetDetail;
    }

    /**
     * Resolves bikes whose UI-BLE version ends in 7. A version below the type's guard value throws
     * TorlaNixNotSupportException, and so does any type other than Evo, EvoPro, EvoS5, Evo45 or
     * ChargeS5, EvoJpn and the One series included. Versions outside each upgrade window resolve
     * to RescueDone.
     */
    public final UpgradeTargetDetail createR7Upgrade(GiantEbikeInfo giantEbikeInfo, long uiBleVersion, String macAddress) {
        // The try/catch passes every throwable, TorlaNixNotSupportException included, through
        // rethrowUnchecked unchanged, so the method needs no throws clause whatever kind of
        // exception that class is.
        try {
            UpgradeTargetDetail upgradeTargetDetail;
            GiantEBikeType type = giantEbikeInfo.getType();
            if (!Intrinsics.areEqual(type, GiantEBikeType.EvoPro.INSTANCE) && !Intrinsics.areEqual(type, GiantEBikeType.EvoS5.INSTANCE)) {
                if (Intrinsics.areEqual(type, GiantEBikeType.Evo.INSTANCE)) {
                    // The guard runs first. 20181027000 itself passes it but misses the window
                    // below, which starts at 20181027001, and so becomes RescueDone.
                    if (giantEbikeInfo.getFirmwareVersion() < 20181027000L) {
                        throw new ReactiveStatefulConnection.TorlaNixNotSupportException("Unknown type of TorlaNix has UI-BLE R7 type of firmware.");
                    }
                    // The window 20181027001..20190800999 gets UiMcuL2WithPic. This constructor
                    // takes the step list before the "3-4" code, the reverse of the R4 targets.
                    if (20181027001L <= giantEbikeInfo.getFirmwareVersion()
                            && 20190800999L >= giantEbikeInfo.getFirmwareVersion()) {
                        long firmwareVersion = giantEbikeInfo.getFirmwareVersion();
                        upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                            giantEbikeInfo,
                            firmwareVersion,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                            UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            "3-4",
                            macAddress,
                            UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                            firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                    } else {
                        long firmwareVersion2 = giantEbikeInfo.getFirmwareVersion();
                        // Reached for exactly 20181027000 and for anything at 20190801000 or
                        // above.
                        upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion2, uiBleVersion, macAddress);
                    }
                } else if (Intrinsics.areEqual(type, GiantEBikeType.Evo45.INSTANCE)) {
                    // Evo45 gets no upgrade on the R7 path: it either throws below 20181121000 or
                    // is RescueDone.
                    if (giantEbikeInfo.getFirmwareVersion() < 20181121000L) {
                        throw new ReactiveStatefulConnection.TorlaNixNotSupportException("Unknown type of TorlaNix has UI-BLE R7 type of firmware.");
                    }
                    long firmwareVersion3 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion3, uiBleVersion, macAddress);
                } else if (Intrinsics.areEqual(type, GiantEBikeType.ChargeS5.INSTANCE)) {
                    // ChargeS5 uses the same guard value as Evo.
                    if (giantEbikeInfo.getFirmwareVersion() < 20181027000L) {
                        throw new ReactiveStatefulConnection.TorlaNixNotSupportException("Unknown type of TorlaNix has UI-BLE R7 type of firmware.");
                    }
                    // After the guard every version is at least 20181027000, so the lower bound
                    // 20180727000 is always met and only the upper bound 20190730000 decides; e.g.
                    // 20190101000 gets UiMcuL2WithPic and 20190731000 gets RescueDone.
                    if (20180727000L <= giantEbikeInfo.getFirmwareVersion()
                            && 20190730000L >= giantEbikeInfo.getFirmwareVersion()) {
                        long firmwareVersion4 = giantEbikeInfo.getFirmwareVersion();
                        // ChargeS5 gets the Evo app and pic versions here; only its firmwareByType
                        // entry differs.
                        upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                            giantEbikeInfo,
                            firmwareVersion4,
                            uiBleVersion,
                            UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                            UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                            "3-4",
                            macAddress,
                            UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                            firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                    } else {
                        long firmwareVersion5 = giantEbikeInfo.getFirmwareVersion();
                        upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion5, uiBleVersion, macAddress);
                    }
                } else {
                    // EvoJpn reaches this throw, although the R4 and R9 paths accept it.
                    throw new ReactiveStatefulConnection.TorlaNixNotSupportException("Unknown type of TorlaNix has UI-BLE R7 type of firmware.");
                }
            } else {
                // EvoPro and EvoS5 follow the same guard, window and targets as Evo.
                if (giantEbikeInfo.getFirmwareVersion() < 20181027000L) {
                    throw new ReactiveStatefulConnection.TorlaNixNotSupportException("Unknown type of TorlaNix has UI-BLE R7 type of firmware.");
                }
                long firmwareVersion6 = giantEbikeInfo.getFirmwareVersion();
                if (20181027001L <= firmwareVersion6 && 20190800999L >= firmwareVersion6) {
                    long firmwareVersion7 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                        giantEbikeInfo,
                        firmwareVersion7,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                        UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        "3-4",
                        macAddress,
                        UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                } else {
                    long firmwareVersion8 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion8, uiBleVersion, macAddress);
                }
            }
            return upgradeTargetDetail;
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws. The throw keyword only satisfies the compiler, which
            // needs a return or a throw on this path.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Resolves bikes whose UI-BLE version ends in 9. It never throws for an unlisted type: EvoJpn,
     * ChargeS5 and any other type not named, the One series included, get RescueDone.
     */
    public final UpgradeTargetDetail createR9Upgrade(GiantEbikeInfo giantEbikeInfo, long uiBleVersion, String macAddress) {
        UpgradeTargetDetail upgradeTargetDetail;
        GiantEBikeType type = giantEbikeInfo.getType();
        if (!Intrinsics.areEqual(type, GiantEBikeType.EvoPro.INSTANCE) && !Intrinsics.areEqual(type, GiantEBikeType.EvoS5.INSTANCE)) {
            if (Intrinsics.areEqual(type, GiantEBikeType.Evo.INSTANCE)) {
                // Evo, and EvoPro and EvoS5 below, upgrade only while strictly below 20190801000;
                // that exact value already counts as done.
                if (giantEbikeInfo.getFirmwareVersion() < 20190801000L) {
                    long firmwareVersion = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                        giantEbikeInfo,
                        firmwareVersion,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                        UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        "3-4",
                        macAddress,
                        UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                } else {
                    long firmwareVersion2 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion2, uiBleVersion, macAddress);
                }
            } else if (Intrinsics.areEqual(type, GiantEBikeType.Evo45.INSTANCE)) {
                // Evo45 upgrades only when its version equals 20190801000 exactly, and then uses
                // EvoAppVersion20200608. Any other version, higher or lower, gets RescueDone.
                if (giantEbikeInfo.getFirmwareVersion() == 20190801000L) {
                    long firmwareVersion3 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                        giantEbikeInfo,
                        firmwareVersion3,
                        uiBleVersion,
                        UpgradeTargetDetail.Companion.getEvoAppVersion20200608(),
                        UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                        "3-4",
                        macAddress,
                        UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
                } else {
                    long firmwareVersion4 = giantEbikeInfo.getFirmwareVersion();
                    upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion4, uiBleVersion, macAddress);
                }
            } else if (Intrinsics.areEqual(type, GiantEBikeType.EvoJpn.INSTANCE)) {
                long firmwareVersion5 = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion5, uiBleVersion, macAddress);
            } else if (Intrinsics.areEqual(type, GiantEBikeType.ChargeS5.INSTANCE)) {
                long firmwareVersion6 = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion6, uiBleVersion, macAddress);
            } else {
                long firmwareVersion7 = giantEbikeInfo.getFirmwareVersion();
                // This catch-all also covers the One series and the gateway types when this method
                // is called directly.
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion7, uiBleVersion, macAddress);
            }
        } else if (giantEbikeInfo.getFirmwareVersion() < 20190801000L) {
            // EvoPro and EvoS5 use the same strict bound and the same target as Evo.
            long firmwareVersion8 = giantEbikeInfo.getFirmwareVersion();
            upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2WithPic(
                giantEbikeInfo,
                firmwareVersion8,
                uiBleVersion,
                UpgradeTargetDetail.Companion.getEvoAppVersion20190801(),
                UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                "3-4",
                macAddress,
                UpgradeTargetDetail.Companion.getEvoPicVersion20190801(),
                firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
        } else {
            long firmwareVersion9 = giantEbikeInfo.getFirmwareVersion();
            upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, firmwareVersion9, uiBleVersion, macAddress);
        }
        return upgradeTargetDetail;
    }

    /**
     * Takes uiBleVersion first, unlike the R methods. Each One-series type is RescueDone at or
     * above one threshold, and that threshold equals the type's firmwareByType entry: One
     * 20190924000, OneAntPlus 20200106000, OneJpn 20190711000. Types are tested with instanceof,
     * not equality.
     */
    public final UpgradeTargetDetail createOneSeriesUpgrade(long uiBleVersion, GiantEbikeInfo giantEbikeInfo, String macAddress) {
        UpgradeTargetDetail upgradeTargetDetail;
        GiantEBikeType type = giantEbikeInfo.getType();
        if (type instanceof GiantEBikeType.One) {
            if (giantEbikeInfo.getFirmwareVersion() >= 20190924000L) {
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, giantEbikeInfo.getFirmwareVersion(), uiBleVersion, macAddress);
            } else if (giantEbikeInfo.getFirmwareVersion() < 20181228000L) {
                long firmwareVersion = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL1(
                    giantEbikeInfo,
                    firmwareVersion,
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getTorlaNixOneAppVersion(),
                    "2-4",
                    UpgradeTargetDetail.Companion.getStepsTorlaNixOnly(),
                    macAddress,
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
            } else {
                long firmwareVersion2 = giantEbikeInfo.getFirmwareVersion();
                upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2(
                    giantEbikeInfo,
                    firmwareVersion2,
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getTorlaNixOneAppVersion(),
                    "3-4",
                    UpgradeTargetDetail.Companion.getStepsTorlaNixOnly(),
                    macAddress,
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
            }
        } else if (type instanceof GiantEBikeType.OneAntPlus) {
            if (giantEbikeInfo.getFirmwareVersion() >= 20200106000L) {
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, giantEbikeInfo.getFirmwareVersion(), uiBleVersion, macAddress);
            } else {
                // OneAntPlus and OneJpn have no lower band: any version under the threshold gets
                // UiMcuL2 with "3-4" and the Alt step list, each with its own app version.
                upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2(giantEbikeInfo,
                    giantEbikeInfo.getFirmwareVersion(),
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getTorlaNixObaAppVersion(),
                    "3-4",
                    UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                    macAddress,
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
            }
        } else if (type instanceof GiantEBikeType.OneJpn) {
            if (giantEbikeInfo.getFirmwareVersion() >= 20190711000L) {
                upgradeTargetDetail = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, giantEbikeInfo.getFirmwareVersion(), uiBleVersion, macAddress);
            } else {
                upgradeTargetDetail = new UpgradeTargetDetail.UiMcuL2(giantEbikeInfo,
                    giantEbikeInfo.getFirmwareVersion(),
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getTorlaNixOjpAppVersion(),
                    "3-4",
                    UpgradeTargetDetail.Companion.getSingleStepTorlaNixAlt(),
                    macAddress,
                        firmwareByType.get(giantEbikeInfo.getType()) == null ? "" : firmwareByType.get(giantEbikeInfo.getType()));
            }
        } else {
            // Reached only when a non-One type is passed in directly, because createUpgradeTarget
            // checks the type before calling.
            throw new IllegalArgumentException("Unknow One series. Cannot determine upfrade target.");
        }

        return upgradeTargetDetail;
    }

    /**
     * Gateway types are checked first, so they are RescueDone whatever their versions. All other
     * cases branch on uiBleVersion % 10. In Java the remainder keeps the sign, so a negative
     * version such as -4 gives -4, matches no case and goes to the One-series check.
     */
    public final UpgradeTargetDetail createUpgradeTarget(long uiBleVersion, GiantEbikeInfo giantEbikeInfo, String macAddress) {
        UpgradeTargetDetail upgradeTarget;
        if (CollectionsKt.listOf(new GiantEBikeType[]{GiantEBikeType.SmartGateway10Y.INSTANCE, GiantEBikeType.SmartGateway10S.INSTANCE, GiantEBikeType.SmartGateway10B.INSTANCE}).contains(giantEbikeInfo.getType())) {
            // No firmware or UI-BLE check applies to gateways on this path.
            upgradeTarget = new UpgradeTargetDetail.RescueDone(giantEbikeInfo, giantEbikeInfo.getFirmwareVersion(), uiBleVersion, macAddress);
        } else {
            // the last digit of the UI-BLE version selects the upgrade path
            long uiBleRevision = uiBleVersion % 10;
            // For example, a uiBleVersion of 1233 gives revision 3. Revision 3 gets UiBleL1R3toR4
            // for every bike type, One series included, with "1-5" and the full step list.
            if (uiBleRevision == 3L) {
                upgradeTarget = new UpgradeTargetDetail.UiBleL1R3toR4(
                    giantEbikeInfo,
                    giantEbikeInfo.getFirmwareVersion(),
                    uiBleVersion,
                    UpgradeTargetDetail.Companion.getBleAppVersion20180321(),
                    "1-5",
                    UpgradeTargetDetail.Companion.getStepsAll(),
                    macAddress,
                    20180321000L
                );
            } else if (uiBleRevision == 4L) {
                // Revisions 4 and 7 have no type guard here. A One-series bike reaching them
                // throws: createR4L2Upgrade raises IllegalArgumentException and createR7Upgrade
                // raises TorlaNixNotSupportException. Revision 9 returns RescueDone for it
                // instead.
                upgradeTarget = this.createR4L2Upgrade(giantEbikeInfo, uiBleVersion, macAddress);
            } else if (uiBleRevision == 7L) {
                upgradeTarget = this.createR7Upgrade(giantEbikeInfo, uiBleVersion, macAddress);
            } else if (uiBleRevision == 9L) {
                upgradeTarget = this.createR9Upgrade(giantEbikeInfo, uiBleVersion, macAddress);
            } else {
                GiantEBikeType type = giantEbikeInfo.getType();
                // Any revision other than 3, 4, 7 or 9 (0 to 2, 5, 6, 8, or a negative remainder)
                // is accepted only for One-series bikes; other types throw, with both versions in
                // the message.
                if (!(type instanceof GiantEBikeType.One) && !(type instanceof GiantEBikeType.OneJpn) && !(type instanceof GiantEBikeType.OneAntPlus)) {
                    throw new IllegalArgumentException("Cannot determine the upgradeTarget, UI-BLE version:" + uiBleVersion + ", UI-MCU version:" + giantEbikeInfo.getFirmwareVersion());
                }

                // The One-series method does not branch on uiBleVersion; it only stores the value
                // in the target.
                upgradeTarget = this.createOneSeriesUpgrade(uiBleVersion, giantEbikeInfo, macAddress);
            }
        }

        return upgradeTarget;
    }

    public final String toSmartGatewayDisplayName(String name) {
        String displayName;
        // Matching on hashCode and then equals keeps a different string with a colliding hash from
        // matching. A null name throws NullPointerException. The three names
        // createResumeDfuTarget accepts are known here; others throw.
        switch (name.hashCode()) {
            case 78816047:
                if (name.equals("SG10B")) {
                    displayName = "Smart gateway 10 B";
                    return displayName;
                }
                break;
            case 78816064:
                if (name.equals("SG10S")) {
                    displayName = "Smart gateway 10 S";
                    return displayName;
                }
                break;
            case 78816070:
                if (name.equals("SG10Y")) {
                    displayName = "Smart gateway 10 Y";
                    return displayName;
                }
        }

        // Throws the same exception and message as createResumeDfuTarget, so a caller cannot tell
        // from the exception which method rejected the name.
        throw new IllegalArgumentException("Unknown advertise name when resume dfu upgrade");
    }

    /**
     * Builds a ResumeDfu target for a gateway known only by its advertised name. The gateway type
     * comes from the name. The GiantEbikeInfo holds an empty string, 0L and "0" values, both
     * version arguments are 0, and the advertised name is passed along with the MAC address.
     */
    public final UpgradeTargetDetail createResumeDfuTarget(String name, String macAddress) {
        // Logging comes before the switch. A null name is logged as "null" and then fails with
        // NullPointerException at hashCode.
        Timber.d(name + ", " + macAddress);
        UpgradeTargetDetail.ResumeDfu resumeDfu;
        // Matches by hash and then equals, with the same three names as toSmartGatewayDisplayName.
        switch (name.hashCode()) {
            case 78816047:
                if (name.equals("SG10B")) {
                    resumeDfu = new UpgradeTargetDetail.ResumeDfu(
                        new GiantEbikeInfo(GiantEBikeType.SmartGateway10B.INSTANCE, "", 0L, "0", "0", "0"),
                        0L,
                        0L,
                        "",
                        name,
                        macAddress);
                    return resumeDfu;
                }
                break;
            case 78816064:
                if (name.equals("SG10S")) {
                    resumeDfu = new UpgradeTargetDetail.ResumeDfu(
                        new GiantEbikeInfo(GiantEBikeType.SmartGateway10S.INSTANCE, "", 0L, "0", "0", "0"),
                        0L,
                        0L,
                        "",
                        name,
                        macAddress);
                    return resumeDfu;
                }
                break;
            case 78816070:
                if (name.equals("SG10Y")) {
                    resumeDfu = new UpgradeTargetDetail.ResumeDfu(
                        new GiantEbikeInfo(GiantEBikeType.SmartGateway10Y.INSTANCE, "", 0L, "0", "0", "0"),
                        0L,
                        0L,
                        "",
                        name,
                        macAddress);
                    return resumeDfu;
                }
        }

        // An unmatched name, including one whose hash collides with a case, throws rather than
        // returning null.
        throw new IllegalArgumentException("Unknown advertise name when resume dfu upgrade");
    }

    /**
     * UiBleL1R3toR4 and UiBleL1R4toR9 give "3". UiMcuL1 and UiMcuR4L1WithPic give "20".
     * SmartGatewayCloudAvailable and ResumeDfu give "1". The three UiMcuL2 kinds give "5".
     * Anything else, RescueDone and null included (instanceof is false for null), also gives "5".
     */
    public final String getUpgradeTargetCode(UpgradeTargetDetail upgradeTarget) {
        String code;
        if (!(upgradeTarget instanceof UpgradeTargetDetail.UiBleL1R3toR4) && !(upgradeTarget instanceof UpgradeTargetDetail.UiBleL1R4toR9)) {
            if (!(upgradeTarget instanceof UpgradeTargetDetail.UiMcuL1) && !(upgradeTarget instanceof UpgradeTargetDetail.UiMcuR4L1WithPic)) {
                if (!(upgradeTarget instanceof UpgradeTargetDetail.UiMcuL2CloudAvailable) && !(upgradeTarget instanceof UpgradeTargetDetail.UiMcuL2) && !(upgradeTarget instanceof UpgradeTargetDetail.UiMcuL2WithPic)) {
                    if (!(upgradeTarget instanceof UpgradeTargetDetail.SmartGatewayCloudAvailable) && !(upgradeTarget instanceof UpgradeTargetDetail.ResumeDfu)) {
                        // Same code as the UiMcuL2 kinds, so the code alone cannot tell a
                        // RescueDone apart from an L2 upgrade.
                        code = "5";
                    } else {
                        code = "1";
                    }
                } else {
                    code = "5";
                }
            } else {
                code = "20";
            }
        } else {
            code = "3";
        }

        return code;
    }

    /**
     * Nothing in this class posts to this LiveData, so every value in it comes from callers.
     */
    public final MutableLiveData<Resource<UpgradeTargetDetail>> getUpgradeTarget() {
        return this.upgradeTarget;
    }

    // rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at runtime, and the original throwable is
        // thrown unchanged. The caller infers T as RuntimeException, so no throws clause is
        // demanded. The method never returns normally.
        throw (T) thrown;
    }

    /**
     * Looked up by the type's equals and hashCode. Types without an entry, EvoJpn and the
     * gateways, yield null, which every call site turns into "". The map is static and mutable, so
     * all instances see the same contents.
     */
    public static final ArrayMap<GiantEBikeType, String> firmwareByType = new ArrayMap<>();

    static {
        // Filled once when the class is initialised, before any method can read it.
        firmwareByType.put(GiantEBikeType.ChargeS5.INSTANCE, "20190731000");
        firmwareByType.put(GiantEBikeType.One.INSTANCE, "20190924000");
        firmwareByType.put(GiantEBikeType.Evo.INSTANCE, "20190801000");
        firmwareByType.put(GiantEBikeType.EvoPro.INSTANCE, "20190801000");
        firmwareByType.put(GiantEBikeType.EvoS5.INSTANCE, "20190801000");
        firmwareByType.put(GiantEBikeType.Evo45.INSTANCE, "20181121000");
        firmwareByType.put(GiantEBikeType.OneAntPlus.INSTANCE, "20200106000");
        firmwareByType.put(GiantEBikeType.OneJpn.INSTANCE, "20190711000");
    }
}

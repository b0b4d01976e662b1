/*
 * Describes the possible results of a firmware upgrade check for an e-bike and its attached
 * modules, as one abstract serializable base with many data-class variants. Each variant overrides
 * the base properties it needs and passes them on to the base constructor. Properties a variant
 * does not pass keep the base defaults: res 0, step "", stepsLeft empty, type 0. The companion
 * holds step label lists and firmware version codes read from FirmwareVersionCodes. The
 * smart-gateway and sync-drive variants nest lists of per-device cloud-available items, so one
 * result can carry several upgradable devices.
 */
package com.galbevel.hpb.shared.model

import app.navigation.FirmwareVersionCodes
import java.io.Serializable

/**
 * Subclasses redeclare these as override vals. Reading a property through an UpgradeTargetDetail
 * reference therefore returns the subclass value, even when the subclass did not pass that value
 * to this constructor. macAddress has no default, so every variant must supply it.
 */
abstract class UpgradeTargetDetail(
    open val giantEbikeInfo: GiantEbikeInfo?,
    open val mcuVersion: Long,
    open val bleVersion: Long,
    open val res: Int = 0,
    open val step: String = "",
    open val stepsLeft: List<String> = emptyList(),
    open val type: Int = 0,
    open val macAddress: String
) : Serializable {

    /**
     * Shared step labels and version codes, created once with the class and not tied to any
     * instance.
     */
    companion object {
        /**
         * Labels follow "index-total module", so "3-5 Bluetooth module" is step 3 of 5. This list
         * starts at 2-5; the "1-5" step appears only as the default step of UiBleL1R3toR4.
         */
        val stepsAll = listOf(
                "2-5 TorlaNix module",
                "3-5 Bluetooth module",
                "4-5 TorlaNix module"
        )
        /**
         * Covers only steps 3 and 4. Both of them target the TorlaNix module.
         */
        val stepsTorlaNixOnly = listOf(
                "3-5 TorlaNix module",
                "4-5 TorlaNix module"
        )
        /**
         * Has the same two entries as stepsBluetoothMixedAlt. They are separate list instances
         * with equal contents.
         */
        val stepsBluetoothMixed = listOf(
                "3-5 Bluetooth module",
                "4-5 TorlaNix module"
        )
        val stepsBluetoothMixedAlt = listOf(
                "3-5 Bluetooth module",
                "4-5 TorlaNix module"
        )
        /**
         * Holds the same single label as singleStepTorlaNixAlt.
         */
        val singleStepTorlaNix =
                listOf("4-5 TorlaNix module")

        val singleStepTorlaNixAlt =
                listOf("4-5 TorlaNix module")

        /**
         * The module names match the text after the "n-5 " prefix in the step labels above.
         */
        const val bluetoothModuleName: String = "Bluetooth module"
        const val torlaNixModuleName: String = "TorlaNix module"
        /**
         * These codes are typed Int, while the mcuVersion, bleVersion and fileVersion fields in
         * the variants are Long.
         */
        val bleAppVersion20180321: Int = FirmwareVersionCodes.uibleapp_20180321000
        val bleAppVersion20190826: Int = FirmwareVersionCodes.uibleapp_20190826009
        val evoAppVersion20190801: Int = FirmwareVersionCodes.uimcuevoapp_20190801000
        val evoPicVersion20190801: Int = FirmwareVersionCodes.uimcuevopic_20190801000
        val torlaNix45AppVersion: Int = FirmwareVersionCodes.uimcue45app_20181121000
        val torlaNixCs5AppVersion20190731: Int = FirmwareVersionCodes.uimcucs5app_20190731000
        val torlaNixCs5AppVersion20210702: Int = FirmwareVersionCodes.uimcucs5app_20210702000
        val torlaNixOneAppVersion: Int = FirmwareVersionCodes.uimcuoneapp_20190924000
        val torlaNixObaAppVersion: Int = FirmwareVersionCodes.uimcuobaapp_20200106000
        val torlaNixOjpAppVersion: Int = FirmwareVersionCodes.uimcuojpapp_20190711000
        val evoAppVersion20200608: Int = FirmwareVersionCodes.uimcuevoapp_20200608000
        val driveDuSdfVersion20210703: Int = FirmwareVersionCodes.dumcusdfapp_20210703
        val driveDuSdfVersion20220127: Int = FirmwareVersionCodes.dumcusdfapp_20220127
    }

    /**
     * fileVersion is a String here, while the BLE and cloud variants use a Long.
     */
    data class UiMcuL1(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val step: String,
        override val stepsLeft: List<String>,
        override val macAddress: String,
        val fileVersion: String
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion, bleVersion, res, step, stepsLeft, macAddress = macAddress
    )

    data class UiMcuL2(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val step: String,
        override val stepsLeft: List<String>,
        override val macAddress: String,
        val fileVersion: String
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion, bleVersion, res, step, stepsLeft, macAddress = macAddress
    )

    /**
     * The fileVersion default of 20180321000 exceeds Int's maximum of 2147483647, so it must stay
     * a Long literal. The step defaults to "1-5", the first of five steps.
     */
    data class UiBleL1R3toR4(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val step: String = "1-5",
        override val stepsLeft: List<String>,
        override val macAddress: String,
        val fileVersion: Long = 20180321000L
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion, bleVersion, res, step, stepsLeft, macAddress = macAddress
    )

    /**
     * The step defaults to "2-5", which matches the first entry of stepsAll.
     */
    data class UiBleL1R4toR9(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val step: String = "2-5",
        override val stepsLeft: List<String>,
        override val macAddress: String,
        val fileVersion: Long = 20190826009L
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion, bleVersion, res, step, stepsLeft, macAddress = macAddress
    )

    /**
     * The constructor takes stepsLeft before step, unlike the neighbouring variants. Callers that
     * pass arguments by position must follow this order.
     */
    data class UiMcuL2WithPic(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val stepsLeft: List<String>,
        override val step: String,
        override val macAddress: String,
        val pic: Int,
        val fileVersion: String
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion,
        bleVersion,
        res,
        step,
        stepsLeft,
        macAddress = macAddress
    )

    /**
     * This variant is shaped like UiMcuL2WithPic but keeps the usual step-then-stepsLeft parameter
     * order.
     */
    data class UiMcuR4L1WithPic(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val res: Int,
        override val step: String,
        override val stepsLeft: List<String>,
        override val macAddress: String,
        val pic: Int,
        val fileVersion: String
    ) : UpgradeTargetDetail(
        giantEbikeInfo,
        mcuVersion, bleVersion, res, step, stepsLeft, macAddress = macAddress
    )

    /**
     * This variant passes only identity and versions, so res, step, stepsLeft and type read as the
     * base defaults.
     */
    data class RescueDone(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val macAddress: String
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, macAddress = macAddress)

    /** The TorlaNix MCU already runs the newest cloud firmware (or the cloud has none for it). */
    data class TorlaNixMCULatest(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val macAddress: String
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, macAddress = macAddress)

    /**
     * Carries what is needed to restart a smart-gateway DFU: the device name, firmware location
     * and checksum.
     */
    data class ResumeSmartGatewayDfu(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val macAddress: String,
        val deviceName: String,
        val firmwareLocation: String,
        val checksumHex: String
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, macAddress = macAddress)

    /**
     * step is passed by name because res is skipped and left at its default.
     */
    data class ResumeDfu(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val step: String,
        override val macAddress: String,
        val deviceName: String
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, step = step, macAddress = macAddress)

    /**
     * The step defaults to "5-5", the last of the five-step sequence.
     */
    data class UiMcuL2CloudAvailable(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val step: String = "5-5",
        override val macAddress: String,
        val firmwareLocation: String,
        val checksumHex: String,
        val fileVersion: Long
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, step = step, macAddress = macAddress)

    /**
     * remoteDeviceUpgradeItems defaults to empty when no remote device has an upgrade.
     */
    data class SmartGatewayCloudAvailable(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long,
        override val macAddress: String,
        val firmwareLocation: String,
        val checksumHex: String,
        val fileVersion: Long,
        val remoteDeviceUpgradeItems: List<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable> = emptyList()
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, macAddress = macAddress)

    /**
     * bleVersion defaults to 0L, unlike the sync-drive variants, which default to 20190826009L.
     */
    data class SmartGatewayLatest(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 0L,
        override val macAddress: String,
        val remoteDeviceUpgradeItems: List<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable> = emptyList()
    ) : UpgradeTargetDetail(giantEbikeInfo, mcuVersion, bleVersion, macAddress = macAddress)

    /**
     * The remote device has no GiantEbikeInfo of its own, so the base receives null and zero
     * versions.
     */
    data class SmartGatewayRemoteDeviceLatest(
        override val macAddress: String,
        val info: SmartGatewayRemoteDevice
    ) : UpgradeTargetDetail(null, 0, 0, macAddress = macAddress)

    /**
     * The base mcuVersion is taken from remoteDevice.version, so mcuVersion reports the remote
     * device's firmware, not a bike MCU.
     */
    data class SmartGatewayRemoteDeviceCloudAvailable(
        override val macAddress: String,
        val remoteDevice: SmartGatewayRemoteDevice,
        val firmwareLocation: String,
        val checksumHex: String,
        val fileVersion: Long
    ) : UpgradeTargetDetail(null, remoteDevice.version, 0, macAddress = macAddress) {
        // True only when the remote device's type is NewEvo and that NewEvo instance reports
        // isRescueNeeded. The `is` check must come first so that isRescueNeeded can be read on it.
        val isNewEvo get() = remoteDevice.type is SmartGatewayAccessoryType.NewEvo && remoteDevice.type.isRescueNeeded
    }

    /**
     * type defaults to 2, the same default as the other SyncDrive variants.
     */
    data class SyncDriveLatest(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 20190826009L,
        override val type: Int = 2,
        override val macAddress: String
    ) : UpgradeTargetDetail(
            giantEbikeInfo, mcuVersion, bleVersion,
            type = type, macAddress = macAddress)

    /**
     * mcuVersion is filled from device.firmwareVersion, and giantEbikeInfo is null.
     */
    data class SyncDriveCloudAvailable(
        override val macAddress: String,
        val device: MotorDevice,
        val firmwareLocation: String,
        val checksumHex: String,
        val fileVersion: Long
    ) : UpgradeTargetDetail(null, device.firmwareVersion, 0, macAddress = macAddress) {
        /**
         * This replaces the data-class toString, so string conversion shows only the motor type
         * name and omits the firmware location, checksum and version.
         */
        override fun toString(): String {
            return device.typeName
        }
    }

    /**
     * upgradeItems holds one SyncDriveCloudAvailable per motor device with newer cloud firmware.
     * It defaults to empty.
     */
    data class SyncDriveUpgradeAvailable(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 20190826009L,
        override val type: Int = 2,
        override val macAddress: String,
        val syncDrive: SyncDrive,
        val upgradeItems: List<UpgradeTargetDetail.SyncDriveCloudAvailable> = emptyList()
    ) : UpgradeTargetDetail(
        giantEbikeInfo, mcuVersion, bleVersion,
        type = type, macAddress = macAddress)

    /**
     * latestIsp defaults to a code from FirmwareVersionCodes. buttonBracketSensor may be null.
     */
    data class SyncDriveUpgrade(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 20190826009L,
        override val type: Int = 2,
        override val macAddress: String,
        val syncDrive: SyncDrive,
        val buttonBracketSensor: ButtonBracketSensor?,
        val latestIsp: Int = FirmwareVersionCodes.dumcusdfisp_20210703
    ) : UpgradeTargetDetail(
        giantEbikeInfo, mcuVersion, bleVersion,
        type = type, macAddress = macAddress)

    /**
     * res is not passed to the base, but the override still makes it read as
     * driveDuSdfVersion20210703 by default. The title default can use syncDrive because that
     * parameter is declared earlier. If syncDrive.can is null, the template yields "1-4 null".
     */
    data class SyncDriveDU9CANRescueStep1(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 20190826009L,
        override val type: Int = 2,
        override val res: Int = driveDuSdfVersion20210703,
        override val macAddress: String,
        val syncDrive: SyncDrive,
        val isp: Int,
        val title: String = "1-4 ${syncDrive.can?.typeName}"
    ) : UpgradeTargetDetail(
        giantEbikeInfo, mcuVersion, bleVersion,
        type = type, macAddress = macAddress)

    /**
     * This is the final step of the four-step CAN rescue, labelled "4-4". Its res defaults to
     * driveDuSdfVersion20220127 instead of the step-1 code.
     */
    data class SyncDriveDU9CANRescueStep2(
        override val giantEbikeInfo: GiantEbikeInfo,
        override val mcuVersion: Long,
        override val bleVersion: Long = 20190826009L,
        override val type: Int = 2,
        override val res: Int = driveDuSdfVersion20220127,
        override val macAddress: String,
        val syncDrive: SyncDrive,
        val isp: Int,
        val title: String = "4-4 ${syncDrive.can?.typeName}"
    ) : UpgradeTargetDetail(
        giantEbikeInfo, mcuVersion, bleVersion,
        type = type, macAddress = macAddress)
}

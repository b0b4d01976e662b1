/*
 * Drives firmware updates for a cycling computer over BLE GATT along two paths: a paged upload
 * through the main firmware characteristic for computer types 5 and 6, and a streamed upload
 * through a control and packet characteristic pair on the update service. onServicesDiscovered
 * must run first, because it fills the characteristic fields. Every create*Command method puts one
 * of those fields, along with mBluetoothGatt and readWriteWaiter, on its BLECommand. Commands
 * built with a verify lambda are added to awaitingResponseCommands, and each caller removes them
 * once send returns. Progress and outcome go to statusReportCallback, and both uploads and
 * switchToDFUMode call disconnect when they finish, whether they succeed or fail.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log

import java.util.ArrayList
import java.util.LinkedList
import java.util.UUID

import kotlin.concurrent.thread

import tw.com.prinevia.bluetoothcore.command.BLECommand
import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.convertToBin
import tw.com.prinevia.bluetoothcore.padding
import tw.com.prinevia.bluetoothcore.poll
import tw.com.prinevia.bluetoothcore.shared.model.IUpdateProgress
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toInt

/**
 * 處理碼表韌體更新的部分
 */
class GiantComputersFWUpdateManger : GiantComputersManger {
    /**
     * Receives start, percentage, success and failure reports from both upload methods; null is
     * allowed, every call site uses a safe call, and close clears it.
     */
    var statusReportCallback: IUpdateProgress? = null

    /**
     * Set by onServicesDiscovered from either bicyclemeter service; mainFWUpload fails at once
     * when it is null, and both createMainCommand overloads write to it.
     */
    var mMainFWUpdateCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * Control and packet characteristics from the update service; BLEFWUpload requires both to be
     * non-null, and only the control one gets notifications enabled.
     */
    var mBLEUpdateControlCharacteristics: BluetoothGattCharacteristic? = null
    var mBLEUpdatePacketCharacteristics: BluetoothGattCharacteristic? = null

    private var LogTAG = "GiantComputersFWUpdateManger"


    constructor(context: Context) : super(context)

    /**
     * Clears the callback after the parent closes, so reports from an upload still running
     * afterwards reach no listener.
     */
    override fun close() {
        super.close()
        statusReportCallback = null
    }

    /**
     * 更新韌體 需初始化藍牙服務
     * @return 更新是否成功
     */
    fun mainFWUpload(fwfilebinary: ByteArray): Boolean {
        // 確認碼表類型
        if (computerType != 5 && computerType != 6) {
            // Only types 5 and 6 take this path; type 7, which onServicesDiscovered sets for the
            // update service, is rejected here and is handled by BLEFWUpload.
            Log.e(LogTAG, "MainFWUpload錯誤！不支援的碼表類型")
            return false
        }
        try {
            var flag = false
            // Start is reported before the characteristic check, so a missing characteristic
            // produces a start report followed by a fail report.
            statusReportCallback?.ReportUpdateStart()
            if (mMainFWUpdateCharacteristics == null) {
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            // Jump to updater
            val CMD_JumpToUpdater = byteArrayOf(0x80.toByte(), 0xFA.toByte(), 0xCE.toByte(), 0x64.toByte(), 0x9F.toByte())
            // The verify accepts any reply of at least two bytes that begins 0x80 0xFA; because it
            // has a verify the command is queued, which is why it is removed right after send.
            val JumpToUpdaterCmd = createMainCommand(CMD_JumpToUpdater) {
                (it.size >= 2 && it[0] == 0x80.toByte() && it[1] == 0xFA.toByte())
            }
            // The only send in this method given an argument (6000); its boolean result decides
            // whether the upload continues.
            flag = JumpToUpdaterCmd.send(6000)
            JumpToUpdaterCmd.close()
            awaitingResponseCommands?.run { remove(JumpToUpdaterCmd) }

            if (!flag) {
                Log.e(LogTAG, "FirmwareUpgateRequired Verify Fail!")
                statusReportCallback?.ReportUpdateFail()
                return false
            }
            Log.i(LogTAG, "FirmwareUpgateRequired Verify Success!")

            // poll takes bytes off this list as packets are built, so the list shrinks as pages go
            // out.
            val fwBinList = LinkedList<Byte>()
            fwfilebinary.toCollection(fwBinList)
            if (computerType == 5) {
                // For type 5, the first 0x4000 bytes are taken off and discarded, since the
                // returned array is unused; the pages that follow hold 384 × 128 = 49152 bytes.
                poll(fwBinList, 0x4000)
            } else if (computerType == 6) {
                // Type 6 is padded with zero bytes up to 0x20000 = 131072, exactly 512 pages × 256
                // bytes; a longer file is left as it is.
                while (fwBinList.size < 0x20000) {
                    fwBinList.add(0x00.toByte())
                }
            }

            // Sum of every byte still in the list, kept to 0..255 by the mask; adding signed bytes
            // still gives the right low eight bits, e.g. 0xFE + 0x03 = 0x101, masked to 0x01. It
            // is taken after the trim or padding above.
            var CheckSum = 0
            for (temp1: Byte in fwBinList) {
                CheckSum = (CheckSum + temp1).and(0xff) // 中段CheckSum
            }

            // Built here while the checksum is known, but sent only after every page. It has no
            // verify, so it is not queued and its result comes from send alone; the fifth byte is
            // the first element of CheckSum.toBytes().
            val ChecksumHexCmd = createMainCommand(byteArrayOf(0x80.toByte(), 0xFB.toByte(), 0xFF.toByte(), 0xFF.toByte(), CheckSum.toBytes()[0]))
            // 每頁的封包數與最後一頁的索引
            var packetsPerPage = 8
            // These defaults match type 5; type 6 uses 512 pages (0..511) of 15 packets.
            var endPageIndex = 383
            if (computerType == 5) {
                packetsPerPage = 8
                endPageIndex = 383
            } else if (computerType == 6) {
                endPageIndex = 511
                packetsPerPage = 15
            }

            // Each page is a header packet 0 followed by data packets. For type 5, packets 1–6
            // carry 19 bytes and packet 7 carries 14, giving 128 bytes per page. For type 6,
            // packets 1–13 carry 19 and packet 14 carries 9, giving 256 bytes per page.
            var pageStart = 0
            while (pageStart <= endPageIndex) {
                val packetEnd = packetsPerPage - 1
                var packetIndex = 0
                while (packetIndex <= packetEnd) {
                    val packetDat: ArrayList<Byte> = ArrayList()
                    // The header is index 0, then 0xFB, then the first two bytes of
                    // pageStart.toBytes(); on the final page 0x80 is added to the second of these.
                    // createMainCommand pads the header with zeros to 20 bytes.
                    if (packetIndex == 0) {
                        packetDat.add(packetIndex.toBytes()[0])
                        packetDat.add(0xFB.toByte())
                        packetDat.add(pageStart.toBytes()[0])
                        packetDat.add(if (pageStart == endPageIndex) {
                            (pageStart.toBytes()[1] + 0x80.toByte()).toByte()
                        } else {
                            pageStart.toBytes()[1]
                        })
                    } else if (packetIndex == packetEnd) {
                        // The last packet of a page has 0x80 added to its index, e.g. 7 becomes
                        // 0x87 for type 5 and 14 becomes 0x8E for type 6.
                        packetDat.add((packetIndex.toBytes()[0] + 0x80.toByte()).toByte())
                        if (computerType == 5) {
                            poll(fwBinList, 14).toCollection(packetDat)
                        } else {
                            poll(fwBinList, 9).toCollection(packetDat)
                        }

                    } else {
                        packetDat.add(packetIndex.toBytes()[0])
                        // A middle packet is its index byte plus 19 firmware bytes, 20 bytes in
                        // all, so no padding is added.
                        poll(fwBinList, 19).toCollection(packetDat)
                    }

                    // 最後一頁的最後一個封包
                    if (pageStart == endPageIndex && packetIndex == packetEnd) {
                        // On the final page the reply is compared with a fixed value instead of
                        // the page number: the toInt of an empty array for type 5, and of FF 81 00
                        // 00 for type 6.
                        if (computerType == 5) {
                            val sectionPagePacketEndCmd = createMainCommand(packetDat.toByteArray(),
                                    CreatePacketBottomResponseVerify(byteArrayOf().toInt()))
                            flag = sectionPagePacketEndCmd.send()
                            sectionPagePacketEndCmd.close()

                            awaitingResponseCommands?.run { remove(sectionPagePacketEndCmd) }
                        } else {
                            val sectionPagePacketEndCmd = createMainCommand(packetDat.toByteArray(),
                                    CreatePacketBottomResponseVerify(byteArrayOf(0xFF.toByte(), 0x81.toByte(), 0, 0).toInt()))
                            flag = sectionPagePacketEndCmd.send()
                            sectionPagePacketEndCmd.close()

                            awaitingResponseCommands?.run { remove(sectionPagePacketEndCmd) }
                        }

                        if (!flag) {
                            statusReportCallback?.ReportUpdateFail()
                            Log.e(LogTAG, "Last Page Last Packet Verify Fail!")
                            return false
                        }
                    } else {
                        // 頁面最後一個封包
                        if (packetIndex == packetEnd) {
                            // Only the last packet of a page waits for a reply, which must echo
                            // this page number; the other packets go out without waiting, and a
                            // failed check ends the upload.
                            val sectionPagePacketEndCmd = createMainCommand(packetDat.toByteArray(),
                                    CreatePacketBottomResponseVerify(pageStart))
                            flag = sectionPagePacketEndCmd.send()
                            sectionPagePacketEndCmd.close()
                            awaitingResponseCommands?.run { remove(sectionPagePacketEndCmd) }
                            if (!flag) {
                                statusReportCallback?.ReportUpdateFail()
                                Log.e(LogTAG, "Page Last Packet Verify Fail!!")
                                return false
                            }
                            Log.i(LogTAG, "Page Last Packet Verify Success!!")
                        } else {
                            // This command has no verify, so it is never queued and its send
                            // result is ignored.
                            val CMD_SendPacket = createMainCommand(packetDat.toByteArray())
                            CMD_SendPacket.send()
                        }
                    }

                    if (packetIndex == packetEnd) {
                        break
                    }
                    packetIndex++
                }
                // Progress is the page index over the last index, e.g. page 191 of 383 reports 49,
                // and the final page reports 100.
                statusReportCallback?.ReportUpdateing((pageStart.toDouble() / endPageIndex * 100).toInt())
                if (pageStart == endPageIndex) {
                    break
                }
                pageStart++
            }
            // 處理中斷碼以及檢查總和
            Thread.sleep(500)
            // The checksum command goes out after a 500 ms pause; a false send result reports
            // failure.
            flag = ChecksumHexCmd.send()
            ChecksumHexCmd.close()
            if (!flag) {
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            // Success is reported before the 2000 ms pause, and disconnect follows in finally.
            statusReportCallback?.ReportUpdateSuccess()
            Thread.sleep(2000)
        } catch (e: Exception) {
            // An exception from any call in the block reports failure and returns false; finally
            // still runs.
            statusReportCallback?.ReportUpdateFail()
            e.printStackTrace()
            return false
        } finally {
            // Runs on every return path, including the early returns, so disconnect is called
            // after each upload attempt.
            disconnect()
        }
        return true
    }


    /**
     * Streams a hex image as binary. After an empty control write and a 1 s pause, the image size
     * goes to the packet characteristic and must be answered with 10 01 01. The image is then cut
     * into 20-byte packets: every tenth packet waits for a reply starting 0x11, and the last waits
     * for 10 03 01. A final control write must be answered with 10 04 01. Each failed check calls
     * BLE_ReSetSystem before reporting failure.
     */
    fun BLEFWUpload(hexFWfilebinary: ByteArray): Boolean {
        // 確認連接
        try {
            statusReportCallback?.ReportUpdateStart()
            if ((mBLEUpdateControlCharacteristics == null || mBLEUpdatePacketCharacteristics == null)) {
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            Log.i(LogTAG, "Hex File Size = ${hexFWfilebinary.size}")
            // A null from convertToBin ends the upload with a failure report.
            val fwfilebinary = convertToBin(hexFWfilebinary)
            if (fwfilebinary == null) {
                statusReportCallback?.ReportUpdateFail()
                return false
            }
            Log.i(LogTAG, "Bin File Size = ${fwfilebinary.size}")
            var cmd: BLECommand
            var flag = false

            cmd = createControlCommand(byteArrayOf())
            cmd.send()

            Thread.sleep(1000)

            // The payload is the image size in bytes, in the form toBytes returns.
            cmd = createPacketCommand((fwfilebinary.size.toBytes())) {
                (it.size >= 3 && it[0] == 0x10.toByte() && it[1] == 0x01.toByte() && it[2] == 0x01.toByte())
            }
            flag = cmd.send()
            cmd.close()
            awaitingResponseCommands?.remove(cmd)
            if (!flag) {
                BLE_ReSetSystem()
                statusReportCallback?.ReportUpdateFail()
                Log.e(LogTAG, "Send FileSize Fail!")
                return false
            }

            cmd = createControlCommand(byteArrayOf())
            cmd.send()

            cmd = createControlCommand(byteArrayOf())
            cmd.send()

            Thread.sleep(100)

            var fileBinList = LinkedList<Byte>()
            fwfilebinary.toCollection(fileBinList)

            var packetList2 = ArrayList<ByteArray>()
            // Example: a 45-byte image gives packets of 20, 20 and 5 bytes; an image whose size is
            // a multiple of 20 has no short tail.
            while (fileBinList.size >= 20) {
                packetList2.add(poll(fileBinList, 20))
            }
            if (fileBinList.size > 0) {
                packetList2.add(poll(fileBinList, fileBinList.size))
            }

            var packetIndex = 0
            // An empty image gives no packets, since 0 <= -1 is false, so the flow goes straight
            // to the validate step.
            while (packetIndex <= packetList2.size - 1) {
                Log.i(LogTAG, "Send Packet " + packetIndex)
                // 資料傳送結束了
                if (packetIndex == packetList2.size - 1) {
                    // 不需要再接收指令了
                    if (packetIndex == 0) {
                    } else {
                        // The last packet must be answered with 10 03 01; this branch sends it
                        // only when there is more than one packet.
                        cmd = createPacketCommand(packetList2[packetIndex]) {
                            (it.size >= 3 && it[0] == 0x10.toByte() && it[1] == 0x03.toByte() && it[2] == 0x01.toByte())
                        }
                        flag = cmd.send()
                        cmd.close()
                        awaitingResponseCommands?.remove(cmd)
                        if (!flag) {
                            BLE_ReSetSystem()
                            statusReportCallback?.ReportUpdateFail()
                            Log.e(LogTAG, "Check End Fail")
                            return false
                        }
                    }

                }
                // 需要接收指令了
                else if ((packetIndex % 10 == 0 && packetIndex != 0)) {
                    // 不需要再接收指令了 但資料沒傳送完成
                    if (packetIndex == 0) {
                    } else {
                        // Every tenth packet except the last one (indices 10, 20, 30 …) waits for
                        // a reply whose first byte is 0x11.
                        cmd = createPacketCommand(packetList2[packetIndex]) {
                            (it.size >= 1 && it[0] == 0x11.toByte())
                        }
                        flag = cmd.send()
                        cmd.close()
                        awaitingResponseCommands?.remove(cmd)
                        if (!flag) {
                            BLE_ReSetSystem()
                            statusReportCallback?.ReportUpdateFail()
                            Log.e(LogTAG, "Send Packet $packetIndex Fail!")
                            return false
                        }
                    }
                } else {
                    // All other packets are written without a verify and without waiting for a
                    // reply.
                    cmd = createPacketCommand(packetList2[packetIndex])
                    cmd.send()
                }

                Thread.sleep(5)
                // There is a 5 ms pause after each packet. Progress is the floor of index over
                // count, e.g. index 2 of 3 packets gives 66, so this loop never reports 100;
                // ReportUpdateSuccess marks completion.
                statusReportCallback?.ReportUpdateing((Math.floor(packetIndex.toDouble() / packetList2.size * 100).toInt()))
                if (packetIndex == packetList2.size - 1) {
                    break
                }
                packetIndex++

            }
            Thread.sleep(50)
            Log.i(LogTAG, "Send Packet End!")

            // This is the final check on the control characteristic: an empty write must be
            // answered with 10 04 01 before the update counts as validated.
            cmd = createControlCommand(byteArrayOf()) {
                (it.size >= 3 && it[0] == 0x10.toByte() && it[1] == 0x04.toByte() && it[2] == 0x01.toByte())
            }
            flag = cmd.send()
            cmd.close()
            awaitingResponseCommands?.remove(cmd)
            if (!flag) {
                BLE_ReSetSystem()
                statusReportCallback?.ReportUpdateFail()
                Log.e(LogTAG, "Validate Firmware Fail")
                return false
            }

            cmd = createControlCommand(byteArrayOf())
            cmd.send()

            // Success is reported, then a 2 s pause runs before finally calls disconnect.
            statusReportCallback?.ReportUpdateSuccess()
            Thread.sleep(2000)
        } catch (e: Exception) {
            statusReportCallback?.ReportUpdateFail()
            e.printStackTrace()
            return false
        } finally {
            disconnect()
        }
        return true
    }


    /**
     * Chooses the command by bleFWVersion. From 0x12 upward, the reply must start 0x80 0xE0 and
     * the result of send is returned; below that, no reply is checked. An exception returns false,
     * and in every case finally logs and disconnects.
     */
    fun switchToDFUMode(): Boolean {
        var flag: Boolean = false
        try {
            val cmd = if (bleFWVersion >= 0x12) {
                val withResponseCmd = createMainCommand(byteArrayOf()) {
                    (it.size >= 2 && it[0] == 0x80.toByte() && it[1] == 0xE0.toByte())
                }
                Log.i(LogTAG, "switchToDFUMode Use With Response Command")
                withResponseCmd
            } else {
                val withoutResponseCmd = createMainCommand(byteArrayOf())
                Log.i(LogTAG, "switchToDFUMode Use Without Response Command")
                withoutResponseCmd
            }
            flag = cmd.send()
            cmd.close()
            awaitingResponseCommands?.run { remove(cmd) }
        } catch (e: Exception) {
            Log.e(LogTAG, "switchToDFUMode Some Error")
            return false
        } finally {
            Log.i(LogTAG, "switchToDFUMode Complate! Disconnect!")
            disconnect()
        }
        return flag
    }


    /**
     * Builds the verify for the last packet of a page. The reply must be at least four bytes long
     * with 0xFB at index 1. Bytes 2 and 3 are copied into the first two slots of a zeroed
     * four-byte array, whose toInt must equal sendedPageNumber. A shorter reply or any other
     * second byte gives false.
     */
    private fun CreatePacketBottomResponseVerify(sendedPageNumber: Int): ((ByteArray) -> Boolean) {
        return {
            var flag = false
            // The upper two slots stay zero, so only two reply bytes take part in the comparison.
            var responseNumberBytes = byteArrayOf(0, 0, 0, 0)
            // 取得回應的頁碼
            if (it.size >= 4 && it[1] == 0xFB.toByte()) {
                responseNumberBytes[0] = it[2]
                responseNumberBytes[1] = it[3]
                // 回應的最後一頁正確就代表這一頁資料沒錯
                if (responseNumberBytes.toInt() == sendedPageNumber) {
                    flag = true
                }
            }
            flag
        }
    }

    /**
     * 生成MainWrite的Command 並加入等待回應的隊列 資料不足20 byte時補0
     * @param data 要寫入的資料
     * @param verify 檢查回應的條件式
     */
    fun createMainCommand(data: ByteArray, verify: ((ByteArray) -> Boolean)): BLECommand {
        // Data shorter than 20 bytes is padded with zeros to 20; 20 bytes or more is used as it
        // is, e.g. the five-byte jump command goes out as 20 bytes.
        val dat = if (data.size < 20)
            padding(data, 20, 0)
        else
            data
        val result = BLECommand(dat, verify)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mMainFWUpdateCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        result.writeWaiter = readWriteWaiter

        // Queued in awaitingResponseCommands when that is non-null; every caller in this class
        // removes the command again after send and close.
        awaitingResponseCommands?.run { add(result) }
        return result
    }


    /**
     * 生成MainWrite的Command 資料不足20 byte時補0
     * @param data 要寫入的資料
     */
    fun createMainCommand(data: ByteArray): BLECommand {
        val dat = if (data.size < 20)
            padding(data, 20, 0)
        else
            data
        // Unlike the verify overload, this overload does not add the command to
        // awaitingResponseCommands.
        val result = BLECommand(dat)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mMainFWUpdateCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        result.writeWaiter = readWriteWaiter
        return result
    }

    /**
     * 生成Control的Command
     */
    fun createControlCommand(data: ByteArray): BLECommand {
        // Control writes use WRITE_TYPE_DEFAULT, which requests a write response, unlike main and
        // packet writes; the data is not padded.
        val result = BLECommand(data)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mBLEUpdateControlCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        result.writeWaiter = readWriteWaiter

        return result
    }

    /**
     * 生成Control的Command 並加入等待回應的隊列
     */
    fun createControlCommand(data: ByteArray, verify: ((ByteArray) -> Boolean)): BLECommand {
        val result = BLECommand(data, verify)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mBLEUpdateControlCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        result.writeWaiter = readWriteWaiter

        awaitingResponseCommands?.run { add(result) }
        return result
    }

    /**
     * 生成Write的Command
     */
    fun createPacketCommand(data: ByteArray): BLECommand {
        // Packet writes are not padded, so a short tail packet goes out at its own length.
        val result = BLECommand(data)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mBLEUpdatePacketCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        result.writeWaiter = readWriteWaiter

        return result
    }

    /**
     * 生成Write的Command 並加入等待回應的隊列
     */
    fun createPacketCommand(data: ByteArray, verify: ((ByteArray) -> Boolean)): BLECommand {
        // Queued like the other verify overloads; BLEFWUpload removes it after send.
        val result = BLECommand(data, verify)
        result.bluetoothGatt = mBluetoothGatt
        result.bluetoothGattChar = mBLEUpdatePacketCharacteristics
        result.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        result.writeWaiter = readWriteWaiter

        awaitingResponseCommands?.run { add(result) }
        return result
    }

    /**
     * Scans services on a new thread after the parent handler has run; any status other than
     * GATT_SUCCESS ends the scan with nothing set.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        thread {
            if (status != BluetoothGatt.GATT_SUCCESS) return@thread

            gatt?.run {
                for (service in services) {
                    when (service.uuid) {
                        // Both bicyclemeter services use the same characteristic UUID, so if both
                        // are present, the one listed later sets the field.
                        CONTINUUM_BICYCLEMETER_SERVICE_UUID -> {
                            mMainFWUpdateCharacteristics = service.getCharacteristic(MAIN_FW_UPDATE_CHARACTERISTICS_UUID)
                            startNotifications(mMainFWUpdateCharacteristics)
                        }
                        NEOSSYNC_BICYCLEMETER_SERVICE_UUID -> {
                            mMainFWUpdateCharacteristics = service.getCharacteristic(MAIN_FW_UPDATE_CHARACTERISTICS_UUID)
                            startNotifications(mMainFWUpdateCharacteristics)
                        }
                        BLE_FW_UPDATE_SERVICE_UUID -> {
                            // Finding the update service sets computerType to 7, which
                            // mainFWUpload rejects; only the control characteristic gets
                            // notifications.
                            computerType = 7
                            mBLEUpdateControlCharacteristics = service.getCharacteristic(BLE_FW_UPDATE_CONTROL_CHARACTERISTICS_UUID)
                            mBLEUpdatePacketCharacteristics = service.getCharacteristic(BLE_FW_UPDATE_PACKET_CHARACTERISTICS_UUID)

                            startNotifications(mBLEUpdateControlCharacteristics)
                        }
                    }
                }
            }
        }
    }

    /**
     * Main-path fields are cleared only when the main, TX and RX characteristics are all set, and
     * the update pair only when both are set. Notifications stop on main, TX and control, but
     * never on RX or packet.
     */
    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        if (mMainFWUpdateCharacteristics != null && mTX_Characteristics != null && mRX_Characteristics != null) {
            stopNotifications(mMainFWUpdateCharacteristics)
            stopNotifications(mTX_Characteristics)
            mMainFWUpdateCharacteristics = null
            mTX_Characteristics = null
            mRX_Characteristics = null
        }
        if (mBLEUpdateControlCharacteristics != null && mBLEUpdatePacketCharacteristics != null) {
            stopNotifications(mBLEUpdateControlCharacteristics)
            mBLEUpdateControlCharacteristics = null
            mBLEUpdatePacketCharacteristics = null
        }
    }

    /**
     * Requires connected. When main, TX and RX are all set, the result depends only on main and TX
     * notifying, and the update pair is not checked. Otherwise, having both update characteristics
     * set with control notifying makes it ready.
     */
    override fun isReady(): Boolean {
        if (connected) {
            if (mMainFWUpdateCharacteristics != null && mTX_Characteristics != null && mRX_Characteristics != null) {
                return isNotifying(mMainFWUpdateCharacteristics) && isNotifying(mTX_Characteristics)
            }
            if (mBLEUpdateControlCharacteristics != null && mBLEUpdatePacketCharacteristics != null) {
                return isNotifying(mBLEUpdateControlCharacteristics)
            }
        }
        return false
    }

    /**
     * 重設BLE底層
     */
    fun BLE_ReSetSystem(): Boolean {
        try {
            // readWriteWaiter.set() is called before the control write; the command has no verify,
            // so the method returns true unless an exception is thrown.
            readWriteWaiter.set()
            val cmd = createControlCommand(byteArrayOf())
            cmd.send()
            cmd.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val BLE_FW_UPDATE_SERVICE_UUID = UUID.fromString("")
        @JvmField
        val BLE_FW_UPDATE_CONTROL_CHARACTERISTICS_UUID = UUID.fromString("")
        @JvmField
        val BLE_FW_UPDATE_PACKET_CHARACTERISTICS_UUID = UUID.fromString("")

        @JvmField
        val MAIN_FW_UPDATE_CHARACTERISTICS_UUID = UUID.fromString("")
    }
}

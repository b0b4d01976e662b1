/*
 * Parses a ride's raw pages into a ride summary and a list of 14-byte data sets. It first checks
 * that there is at least one page and that each page is exactly 2048 bytes. The given
 * NeosSyncSummary is kept unchanged.
 */
package tw.com.prinevia.bluetoothcore.shared.model

import java.util.LinkedList
import java.util.Queue

import tw.com.prinevia.bluetoothcore.poll

class NeosSyncRideDetail(
    dataPages: List<ByteArray>,
    summary: NeosSyncSummary
) {
    var summary = summary
    var rideSummary: NeosSyncRideSummary
    var rideDetails: MutableList<NeosSyncCurrentDataSet>

    init {
        if (dataPages.count() > 0) {
            if (dataPages.filter { byteArray -> byteArray.size != 2048 }.count() > 0) {
                throw IllegalArgumentException("NeosSyncRideDetail的Page資料長度錯誤，長度限制為2048，請確認資料來源是否正確")
            }
        } else {
            throw IllegalArgumentException("NeosSyncRideDetail的Page總數為0，請確認資料來源是否正確")
        }

        val dataPagesQueue: Queue<Queue<Byte>> = LinkedList()
        val firstPageQueue: Queue<Byte> = LinkedList()
        val firstPage = dataPages[0]
        firstPage.toCollection(firstPageQueue)

        // the first page starts with the 44-byte ride summary
        this.rideSummary = NeosSyncRideSummary(firstPageQueue.poll(44))
        // After the summary, 2004 bytes of the first page remain: 143 sets, with 2 bytes left
        // unread.
        dataPagesQueue.add(firstPageQueue)

        // Later pages are queued behind the first, so sets are read in page order; a 2048-byte
        // page yields 146 sets and its last 4 bytes are never read.
        for (pageIndex in 1..dataPages.count() - 1) {
            val pageQueue: Queue<Byte> = LinkedList()
            val page = dataPages[pageIndex]
            page.toCollection(pageQueue)
            dataPagesQueue.add(pageQueue)
        }

        this.rideDetails = mutableListOf()
        while (dataPagesQueue.isNotEmpty()) {
            val currentQueue = dataPagesQueue.poll()
            // data sets are 14 bytes each; a set made only of 0xFF bytes is empty
            while (currentQueue.count() / 14 >= 1) {
                val currentData = currentQueue.poll(14)
                for (data in currentData) {
                    // A set is judged at its first byte that is not 0xFF. It is kept only if its
                    // byte 0 is 0x00, so a set starting 0xFF, 0x10 is dropped.
                    if (data != 0xFF.toByte()) {
                        if (currentData[0] == 0x00.toByte()) {
                            this.rideDetails.add(NeosSyncCurrentDataSet(currentData))
                        }
                        break
                    }
                }
            }
        }
    }
}

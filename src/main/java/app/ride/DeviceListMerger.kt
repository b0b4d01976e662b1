/*
 * Builds the two device lists a device picker needs: saved bikes marked with their connection
 * state and scanned signal, and scanned bikes that are not already saved. Connection state is read
 * from the shared StatefulConnection at call time, so the results reflect whichever connection is
 * current.
 */
package app.ride

import com.galbevel.hpb.shared.domain.StatefulConnection
import logging.logDebug
import app.model.BleInActiveDevice
import app.model.BleScanDevice
import app.model.ConnectionState
import app.model.DisplayItem
import com.galbevel.hpb.shared.model.MyEbikeInformation
import state.RideControlState as TorlaNixState

class DeviceListMerger(
    private val statefulConnection: StatefulConnection
) {
    /**
     * Connected gives IdleState and Connecting gives ScanningState only when the state's macAddress
     * matches. A null state, any other state or another address gives ConnectingState.
     */
    fun getConnectionState(macAddress: String): ConnectionState {
        val state = statefulConnection.getConnectionState().value?.data
        return if (state is TorlaNixState.Connected && state.macAddress == macAddress) {
            ConnectionState.IdleState
        } else if (state is TorlaNixState.Connecting && state.macAddress == macAddress) {
            ConnectionState.ScanningState
        } else {
            ConnectionState.ConnectingState
        }
    }

    /**
     * Returns the cached devices updated with their connection state and scanned signal,
     * and the scanned devices that are not cached.
     */
    fun mergeDevices(
        input1: List<MyEbikeInformation>,
        input2: List<BleScanDevice>,
    ): Pair<List<DisplayItem>, List<BleScanDevice>> {
        logDebug("current cache devices: $input1")
        logDebug("current scan devices: $input2")

        // Saved bikes start with rssi 0, and each gets its connection state from
        // getConnectionState for its own address.
        val myDevices = input1.map {
            BleScanDevice(
                macAddress = it.macAddress,
                displayName = it.displayName,
                rssi = 0,
                connectionState = getConnectionState(it.macAddress),
            )
        }
        val allCacheSavedDevices = myDevices.map {
            logDebug("myDevice: $it")
            // A saved bike is matched against the scan list by name; when no scanned bike matches,
            // it gets rssi 0.
            val rssi = input2.find { scannedDevice -> it.name == scannedDevice.name }?.rssi ?: 0

            // For example, a connected bike (IdleState) that is not in the scan keeps rssi 0, and
            // a bike seen at -60 keeps -60 whatever its state. A bike that is not connected, not
            // connecting and not scanned becomes BleInActiveDevice. A scan reporting rssi 0 counts
            // as not seen.
            if ((it.connectionState == ConnectionState.IdleState ||
                        it.connectionState == ConnectionState.ScanningState) && rssi == 0) {
                BleScanDevice(it.name, it.displayName, 0, it.connectionState)
            } else if (rssi != 0) {
                BleScanDevice(it.name, it.displayName, rssi, it.connectionState)
            } else {
                BleInActiveDevice(it.name, it.displayName)
            }
        }.toMutableList()

        val cacheAddresses = allCacheSavedDevices.map { it.name }
        val currentDevices = input2.filter {
            logDebug("${it.name} is not in cacheAddress: ${!cacheAddresses.contains(it.name)}")
            // Scanned bikes whose name matches a saved one are dropped here, so they appear only
            // in the first list.
            it.name !in cacheAddresses
        }.map {
            logDebug("isInDfuMode: ${it.isDFUMode}")
            // The returned copies have their signal reset to 0.
            it.copy(rssi = 0)
        }
        logDebug("Cache devices: $allCacheSavedDevices")
        logDebug("Scans devices: $currentDevices")

        return allCacheSavedDevices to currentDevices
    }
}

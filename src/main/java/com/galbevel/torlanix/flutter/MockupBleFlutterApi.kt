/*
 * Calls the Dart side to act as a BLE device: it lists devices, discovers services, writes to a
 * characteristic, and connects or disconnects. Each method opens a channel on binaryMessenger with
 * MockBleMessageCodec and sends its arguments as a list. It then passes the reply to the callback,
 * cast to the expected type where a value comes back.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import device.messaging.MockBleDeviceService
import device.messaging.MockBleMessageCodec
import device.messaging.MockupBleDevice

class MockupBleFlutterApi {
    /**
     * This must be assigned before any method is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binaryMessenger: BinaryMessenger
    
    fun getDevices(callback: (List<MockupBleDevice>) -> Unit) {
        val channelName = "dev.flutter.pigeon.MockupBleFlutterApi.getDevices"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        // This call takes no arguments, so it sends a null message rather than an empty list.
        channel.send(null) {
            // Because of erasure, this cast does not check the element types; a null reply makes
            // it throw, and the callback is skipped.
            val listReply = it as List<MockupBleDevice>
            callback(listReply)
        }
    }
    
    fun discoverServices(serviceIdArg: String?, callback: (List<MockBleDeviceService>) -> Unit) {
        val channelName = "dev.flutter.pigeon.MockupBleFlutterApi.discoverServices"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        // A null serviceIdArg is still sent, as a one-element list holding null.
        channel.send(listOf(serviceIdArg)) {
            val listReply = it as List<MockBleDeviceService>
            callback(listReply)
        }
    }
    
    fun writeWithResponse(characteristicArg: String, bytesArg: ByteArray, callback: () -> Unit) {
        val channelName = "dev.flutter.pigeon.MockupBleFlutterApi.writeWithResponse"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        channel.send(listOf(characteristicArg, bytesArg)) { callback() }
    }
    
    fun connect(idArg: String, callback: () -> Unit) {
        val channelName = "dev.flutter.pigeon.MockupBleFlutterApi.connect"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        channel.send(listOf(idArg)) { callback() }
    }
    
    fun disconnect(idArg: String, callback: () -> Unit) {
        val channelName = "dev.flutter.pigeon.MockupBleFlutterApi.disconnect"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        channel.send(listOf(idArg)) { callback() }
    }
    
    companion object {
        private val codec by lazy { 
            MockBleMessageCodec
        }
        
        fun getCodec(): MessageCodec<Any> {
            return codec as MessageCodec<Any>
        }
    }
}

/*
 * Lets Dart report BLE connection state changes and received bytes to a Kotlin MockupBleHostApi.
 * setUp registers one handler per channel using MockBleMessageCodecV2, or clears both handlers
 * when api is null. Unlike EvviBexHostApi, each handler calls its method synchronously and replies
 * exactly once: listOf(null) on success, or errorToList(e) if anything throws.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import device.messaging.MockBleMessageCodecV2
import device.messaging.MockupBleDevice
import device.messaging.errorToList

interface MockupBleHostApi {
    fun onStateChanged(device: MockupBleDevice, state: MockupBleDeviceState)
    
    fun onReceive(data: ByteArray)
    
    companion object {
        private val codec by lazy { 
            MockBleMessageCodecV2
        }
        
        fun getCodec(): MessageCodec<Any> {
            return codec
        }
        
        fun setUp(binaryMessenger: BinaryMessenger, api: MockupBleHostApi?) {
            var channelName = "dev.flutter.pigeon.MockupBleHostApi.onStateChanged"
            var channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
            api?.let {
                channel.setMessageHandler { listWrapper, reply ->
                    var wrapped = listOf<Any?>()
                    try {
                        val list = listWrapper as List<Any?>
                        val deviceArg = list[0] as MockupBleDevice
                        // The state arrives as an Int. If fromRaw returns null, !! throws a
                        // NullPointerException, which the catch answers with errorToList.
                        val stateArg = MockupBleDeviceState.fromRaw(list[1] as Int)!!
                        api.onStateChanged(deviceArg, stateArg)
                        // The success reply is a one-element list holding null; wrapped starts
                        // empty, but both paths reassign it before the reply.
                        wrapped = listOf(null)
                    } catch (e: Throwable) {
                        wrapped = errorToList(e)
                    }
                    reply.reply(wrapped)
                }
            } ?: run {
                channel.setMessageHandler(null)
            }
            
            channelName = "dev.flutter.pigeon.MockupBleHostApi.onReceive"
            channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
            api?.let {
                channel.setMessageHandler { listWrapper, reply ->
                    var wrapped = listOf<Any?>()
                    try {
                        val list = listWrapper as List<Any?>
                        // The bytes must arrive as a ByteArray; any other type fails the cast and
                        // is answered with an error list.
                        val dataArg = list[0] as ByteArray
                        api.onReceive(dataArg)
                        wrapped = listOf(null)
                    } catch (e: Throwable) {
                        wrapped = errorToList(e)
                    }
                    reply.reply(wrapped)
                }
            } ?: run {
                channel.setMessageHandler(null)
            }
        }
    }
}

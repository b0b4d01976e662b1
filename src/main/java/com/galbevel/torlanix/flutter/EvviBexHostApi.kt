/*
 * Declares the Kotlin operations that Dart can call for presets and device parameters, and setUp
 * wires each one to its own named channel using MotorMessageCodec. Each handler decodes the
 * argument list, calls the matching interface method and replies from that method's callback with
 * toResultMap(). A throw raised before the method returns is caught and sent back as a map whose
 * "error" key holds toErrorMap(). Passing a null api clears all five handlers instead, so setUp
 * also unregisters.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import device.messaging.EvviBexParams
import device.messaging.EvviBexPreset
import device.messaging.MotorMessageCodec
import device.messaging.toErrorMap
import device.messaging.toResultMap

interface EvviBexHostApi {
    fun loadPresets(callback: (List<EvviBexPreset?>) -> Unit)
    
    fun savePreset(preset: EvviBexPreset, callback: (Boolean) -> Unit)
    
    fun getDeviceParams2(callback: (EvviBexParams?) -> Unit)
    
    fun setDeviceParams2(params: EvviBexParams, callback: (Boolean) -> Unit)
    
    fun resetDeviceParams2(params: EvviBexParams?, callback: (Boolean) -> Unit)
    
    companion object {
        private val codec by lazy { 
            MotorMessageCodec
        }
        
        fun getCodec(): MessageCodec<Any> {
            return codec
        }
        
        fun setUp(binaryMessenger: BinaryMessenger, api: EvviBexHostApi?) {
            val channelName0 = "dev.flutter.pigeon.EvviBexHostApi.loadPresets"
            val channel0 = BasicMessageChannel<Any>(binaryMessenger, channelName0, getCodec())
            // With a non-null api the channel gets a handler; the elvis branch runs only when api
            // is null and detaches the handler.
            api?.let {
                channel0.setMessageHandler { listWrapper, reply ->
                    val wrapped = HashMap<String, Any>()
                    // Only exceptions thrown while loadPresets is still running are caught here; a
                    // failure raised later on an asynchronous path does not become an error reply.
                    try {
                        api.loadPresets { 
                            reply.reply(it.toResultMap())
                        }
                    } catch (exception: Throwable) {
                        wrapped["error"] = exception.toErrorMap()
                        reply.reply(wrapped)
                    }
                }
            } ?: channel0.setMessageHandler(null)
            
            val channelName1 = "dev.flutter.pigeon.EvviBexHostApi.savePreset"
            val channel1 = BasicMessageChannel<Any>(binaryMessenger, channelName1, getCodec())
            api?.let {
                channel1.setMessageHandler { listWrapper, reply ->
                    val wrapped = HashMap<String, Any>()
                    try {
                        // A null or non-list message, or an empty list, makes the cast or list[0]
                        // throw, and the catch turns that into an error reply.
                        val list = listWrapper as List<Any?>
                        // This is a hard cast, so an element that is not an EvviBexPreset raises
                        // ClassCastException and is reported as an error.
                        val nameArg = list[0] as EvviBexPreset
                        api.savePreset(nameArg) { 
                            reply.reply(it.toResultMap())
                        }
                    } catch (exception: Throwable) {
                        wrapped["error"] = exception.toErrorMap()
                        reply.reply(wrapped)
                    }
                }
            } ?: channel1.setMessageHandler(null)
            
            // The channel name ends in getDeviceParams while the method it calls is
            // getDeviceParams2, and Dart must send to this channel name.
            val channelName2 = "dev.flutter.pigeon.EvviBexHostApi.getDeviceParams"
            val channel2 = BasicMessageChannel<Any>(binaryMessenger, channelName2, getCodec())
            api?.let {
                channel2.setMessageHandler { listWrapper, reply ->
                    val wrapped = HashMap<String, Any>()
                    try {
                        // No argument list is read, so the message body, even a null one, is
                        // ignored.
                        api.getDeviceParams2{
                            reply.reply(it.toResultMap())
                        }
                    } catch (exception: Throwable) {
                        wrapped["error"] = exception.toErrorMap()
                        reply.reply(wrapped)
                    }
                }
            } ?: channel2.setMessageHandler(null)
            
            val channelName3 = "dev.flutter.pigeon.EvviBexHostApi.setDeviceParams"
            val channel3 = BasicMessageChannel<Any>(binaryMessenger, channelName3, getCodec())
            api?.let {
                channel3.setMessageHandler { listWrapper, reply ->
                    val wrapped = HashMap<String, Any>()
                    try {
                        val list = listWrapper as List<Any?>
                        // Unlike the reset handler, a missing or wrongly typed argument here fails
                        // with an error reply.
                        val paramsArg = list[0] as EvviBexParams
                        api.setDeviceParams2(paramsArg) {
                            reply.reply(it.toResultMap())
                        }
                    } catch (exception: Throwable) {
                        wrapped["error"] = exception.toErrorMap()
                        reply.reply(wrapped)
                    }
                }
            } ?: channel3.setMessageHandler(null)
            
            val channelName4 = "dev.flutter.pigeon.EvviBexHostApi.resetDeviceParams"
            val channel4 = BasicMessageChannel<Any>(binaryMessenger, channelName4, getCodec())
            api?.let {
                channel4.setMessageHandler { listWrapper, reply ->
                    val wrapped = HashMap<String, Any>()
                    try {
                        val list = listWrapper as List<Any?>
                        // The as? cast turns a null, or any value that is not EvviBexParams, into
                        // a null argument instead of an error, so resetDeviceParams2 receives null
                        // in both cases.
                        val paramsArg = list[0] as? EvviBexParams
                        api.resetDeviceParams2(paramsArg) {
                            reply.reply(it.toResultMap())
                        }
                    } catch (exception: Throwable) {
                        wrapped["error"] = exception.toErrorMap()
                        reply.reply(wrapped)
                    }
                }
            } ?: channel4.setMessageHandler(null)
            
        }
    }
}

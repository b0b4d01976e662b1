/*
 * Sends calls from Kotlin to the Dart side over named BasicMessageChannels. Each method builds a
 * channel on the shared messenger, sends its arguments as an ordered list and passes the reply to
 * its callback. All instances share one lazily made StandardMessageCodec.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class EvviBexFlutterApi(private val binaryMessenger: BinaryMessenger) {
    
    fun onScreenVisibilityChanged(visible: Boolean, callback: () -> Unit) {
        val channelName = "dev.flutter.pigeon.EvviBexFlutterApi.onScreenVisibilityChanged"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        // The reply value is ignored, and the callback runs once any reply arrives, even a null
        // one.
        channel.send(listOf(visible)) { callback() }
    }
    
    fun updateLanguage(localeStringArg: String, callback: () -> Unit) {
        val channelName = "dev.flutter.pigeon.EvviBexFlutterApi.updateLanguage"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        channel.send(listOf(localeStringArg)) { callback() }
    }
    
    fun isAdvance(bikeVersionArg: String, duNumberArg: String, callback: (Boolean) -> Unit) {
        val channelName = "dev.flutter.pigeon.EvviBexFlutterApi.isAdvance"
        val channel = BasicMessageChannel<Any>(binaryMessenger, channelName, getCodec())
        channel.send(listOf(bikeVersionArg, duNumberArg)) {
            // The reply must be a Boolean; a null or any other value makes this cast throw, and
            // then the callback is never called.
            val result = it as Boolean
            callback(result)
        }
    }
    
    companion object {
        private val codec by lazy { 
            StandardMessageCodec()
        }
        
        fun getCodec(): MessageCodec<Any> {
            return codec as MessageCodec<Any>
        }
    }
}

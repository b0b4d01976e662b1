/*
 * Calls the GiantIdHostApi channel from the Dart end of a paired messenger. A fake API is set up
 * on the host end, and callFromDart sends to it with the API's own codec. One test makes
 * getVersion throw and checks the shape of the error reply; the other clears the API and checks
 * that calls then get a null reply.
 */
package com.galbevel.torlanix.flutter

import device.messaging.LegacyUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Dart calls each host API over its channel; the call reaches the API and the reply comes back. */
class FlutterHostApiChannelTest {
    /**
     * Both ends of one pair: APIs are set up on first, and calls go out from second.
     */
    private val host = messengers()
    private val dart = host.second

    private class IdApi : GiantIdHostApi {
        val storage = mutableMapOf<String, String>()
        var page: NativeScreen? = null
        /**
         * Kept as a lambda so that a test can make getVersion throw.
         */
        var version: () -> String = { "1.2.3" }
        override fun getStringValueFromStorage(key: String) = storage[key]
        override fun migrateGidAndRidInLocalDb(callback: (Boolean) -> Unit) = callback(true)
        override fun getRidToken(callback: (String?) -> Unit) = callback(null)
        override fun getRid(callback: (LegacyUser?) -> Unit) = callback(LegacyUser("rid-1", "Ann Lee", "ann@example.com"))
        override fun signOut(callback: () -> Unit) = callback()
        override fun toNativePage(pageCode: NativeScreen, callback: () -> Unit) { page = pageCode; callback() }
        override fun insertStringToStorage(key: String, value: String, callback: (Boolean) -> Unit) { storage[key] = value; callback(true) }
        override fun getVersion() = version()
        override fun onUserNotFound() {}
        override fun removeFromStorage(key: String) { storage.remove(key) }
    }

    private fun id(method: String, args: List<Any?>?) =
        callFromDart(dart, "GiantIdHostApi", method, GiantIdHostApi.codec, args)

    @Test
    fun idApiErrorComesBackAsErrorDetails() {
        GiantIdHostApi.setUp(host.first, IdApi().apply { version = { throw NotImplementedError("no version") } })
        // The thrown error comes back as a three-element list whose first element is the
        // exception's class name.
        val reply = id("getVersion", null) as List<*>
        assertEquals("NotImplementedError", reply[0])
        assertEquals(3, reply.size)
    }

    @Test
    fun clearedIdApiNoLongerAnswers() {
        GiantIdHostApi.setUp(host.first, IdApi())
        GiantIdHostApi.setUp(host.first, null)
        // callFromDart starts its answer at a non-null placeholder, so null here means a reply did
        // arrive and it was null.
        assertNull(id("getVersion", null))
    }
}

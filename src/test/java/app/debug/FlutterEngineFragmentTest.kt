/*
 * Sets an EngineFragment's arguments from createArguments, then to a bundle with "extra", then to
 * null. It checks that the engine keys and "extra" both remain.
 */
package app.debug

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Bundle

@RunWith(RobolectricTestRunner::class)
class FlutterEngineFragmentTest {
    @Test
    fun engineFragmentMergesLaterArgumentsIntoTheEngineArguments() {
        val fragment = EngineFragment()
        fragment.arguments = EngineFragment.createArguments("engine_developer_options")
        fragment.arguments = Bundle().apply { putString("extra", "x") }
        fragment.arguments = null
        val args = fragment.requireArguments()
        assertEquals("x", args.getString("extra"))
        // Removing "extra" must leave exactly the engine key set.
        assertEquals(EngineFragment.createArguments("engine_developer_options").keySet(), args.keySet() - "extra")
    }
}

package app.debug

import android.os.Bundle
import io.flutter.embedding.android.FlutterFragment

/** A [FlutterFragment] that merges newly set arguments into its existing ones. */
open class EngineFragment : FlutterFragment() {

    class EngineFragmentBuilder(engineId: String) :
        FlutterFragment.CachedEngineFragmentBuilder(FlutterFragment::class.java, engineId) {
        /**
         * Produces the cached-engine arguments without creating a fragment.
         */
        fun buildArguments(): Bundle {
            shouldAutomaticallyHandleOnBackPressed(true)
            return super.createArgs()
        }
    }
    /**
     * Creates the arguments [Bundle] for engine Fragment in a type-safe manner.
     */
    companion object factory {
        fun createArguments(engineId: String): Bundle {
            return EngineFragmentBuilder(engineId).buildArguments()
        }
    }
    /**
     * A null bundle is ignored. Once arguments exist, new keys are merged in rather than replacing
     * the bundle, so earlier keys survive unless overwritten.
     */
    override fun setArguments(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        getArguments()?.putAll(bundle) ?: super.setArguments(bundle)
    }
}

package com.galbevel.hpb.flutter

import io.flutter.embedding.android.FlutterActivity

/**
 * Activity for Flutter module.
 */
class FlutterModuleActivity : FlutterActivity() {
    /**
     * The companion is empty, so it adds no static members or state.
     */
    companion object {

    }
}

// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngineGroup (Flutter is not
// served; not the real library). Only the members the app calls.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

/** Makes engines that each run one Dart entrypoint. */
public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
        return engine;
    }
}

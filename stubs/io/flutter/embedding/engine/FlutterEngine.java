// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngine (Flutter is not
// served; not the real library). Only the members the app calls; no Dart runs.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}

// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngineCache (Flutter is not
// served; not the real library). Only the members the app calls.
package io.flutter.embedding.engine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide engines by id, so a screen can attach to an engine made earlier. */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new ConcurrentHashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public void put(String engineId, FlutterEngine engine) {
        engines.put(engineId, engine);
    }

    public FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }
}

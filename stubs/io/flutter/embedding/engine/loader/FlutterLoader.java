// Stand-in for the Flutter engine's io.flutter.embedding.engine.loader.FlutterLoader (Flutter is
// not served; not the real library). Only the members the app calls.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    /** The folder of the app's Dart bundle; no bundle is shipped with this stand-in. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}

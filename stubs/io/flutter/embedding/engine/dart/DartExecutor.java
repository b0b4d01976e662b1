// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor (Flutter is not
// served; not the real library); only the members the app calls. No Dart runs: the entrypoint is
// recorded, and the Dart side of the messenger is handed to whoever plays the Dart program.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final PairedMessenger[] messengers = PairedMessenger.pair();
    private DartEntrypoint entrypoint;

    /** The messenger the host (the app) uses to talk to this engine's Dart program. */
    public BinaryMessenger getBinaryMessenger() {
        return messengers[0];
    }

    /** Stand-in only: the messenger the Dart program would use, for whoever plays it. */
    public BinaryMessenger getDartSide() {
        return messengers[1];
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (this.entrypoint != null) {
            throw new IllegalStateException("This engine already runs " + this.entrypoint.dartEntrypointFunctionName);
        }
        this.entrypoint = entrypoint;
    }

    /** Names a Dart function in an app bundle. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}

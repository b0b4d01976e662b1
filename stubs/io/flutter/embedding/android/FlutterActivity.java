// Stand-in for the Flutter engine's io.flutter.embedding.android.FlutterActivity (Flutter is not
// served; not the real library); only the members the app calls. A plain activity: no Flutter UI is
// drawn.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}

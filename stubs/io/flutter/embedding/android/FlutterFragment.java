// Stand-in for the Flutter engine's io.flutter.embedding.android.FlutterFragment (Flutter is not
// served; not the real library). Only the members the app calls. No Flutter UI is drawn: the
// fragment shows an empty view, and on attach checks that the cached engine named in its
// arguments exists.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    static final String ARG_HANDLE_BACK = "should_automatically_handle_on_back_pressed";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = requireArguments().getString(ARG_CACHED_ENGINE_ID);
        if (FlutterEngineCache.getInstance().get(engineId) == null) {
            throw new IllegalStateException("No cached FlutterEngine with id '" + engineId + "'");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Builds the arguments of a FlutterFragment (or subclass) that shows a cached engine. */
    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private boolean handleBack;

        public CachedEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass, String engineId) {
            this.engineId = engineId;
        }

        /** Whether the fragment takes the back button for the Dart screen. */
        public CachedEngineFragmentBuilder shouldAutomaticallyHandleOnBackPressed(boolean handleBack) {
            this.handleBack = handleBack;
            return this;
        }

        protected Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putBoolean(ARG_HANDLE_BACK, handleBack);
            return args;
        }
    }
}

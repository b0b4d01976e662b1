// Stand-in for the PolylineManager of android-maps-utils-v3 (the utilities built for the Maps SDK
// v3 beta, com.google.android.libraries.maps), which no registry serves; not the real library.
// The served android-maps-utils holds a class of the same name for the play-services map; this
// one takes the app's (stand-in) v3 GoogleMap: named collections of polylines drawn on one map.
package com.google.maps.android.collections;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolylineManager {
    private final GoogleMap map;
    private final Map<String, Collection> collections = new HashMap<>();

    public PolylineManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection(String id) {
        if (collections.containsKey(id)) {
            throw new IllegalArgumentException("collection id is not unique: " + id);
        }
        Collection collection = new Collection();
        collections.put(id, collection);
        return collection;
    }

    /** The polylines one part of the screen draws, removed together. */
    public class Collection {
        private final List<Polyline> polylines = new ArrayList<>();

        public Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = map.addPolyline(options);
            polylines.add(polyline);
            return polyline;
        }

        public void clear() {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }

        public java.util.Collection<Polyline> getPolylines() {
            return Collections.unmodifiableList(polylines);
        }
    }
}

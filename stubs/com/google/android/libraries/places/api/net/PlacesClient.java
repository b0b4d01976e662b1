// Replacement for the Places API client (the Places API is a server, not reached from here): it
// searches the place list it is given, which Places.createClient takes from this machine
// (LocalPlaces). Answers come as completed gms Tasks.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    private final List<Place> places;

    public PlacesClient(List<Place> places) {
        this.places = places;
    }

    /**
     * The places whose name and address together hold every word of the query, ignoring case,
     * inside the location restriction when there is one. A blank query matches nothing.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            String[] words = query.split("\\s+");
            for (Place place : places) {
                String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
                boolean matches = true;
                for (String word : words) {
                    matches &= text.contains(word);
                }
                if (matches && (request.getLocationRestriction() == null
                        || request.getLocationRestriction().contains(place.getLatLng()))) {
                    predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** Fails for an id that is not on the list. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place.withOnly(request.getPlaceFields())));
            }
        }
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.getPlaceId()));
    }
}

/*
 * Runs autocomplete searches and place fetches against a client created after Places.initialize.
 * The tests check case-insensitive matching, empty queries, the location restriction and the
 * choice of fields. search builds each request with a fresh session token and adds a restriction
 * only when it is given one. It then reads the predictions straight from the returned task.
 */
package com.google.android.libraries.places.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The plan screen's place search, as it asks the Places replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    private PlacesClient client;

    @Before
    public void setUp() {
        Places.initialize(RuntimeEnvironment.getApplication(), "key");
        client = Places.createClient(RuntimeEnvironment.getApplication());
    }

    private List<AutocompletePrediction> search(String query, RectangularBounds restriction) {
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .setQuery(query);
        if (restriction != null) {
            builder.setLocationRestriction(restriction);
        }
        Task<FindAutocompletePredictionsResponse> task = client.findAutocompletePredictions(builder.build());
        // getResult is read without waiting, so the client's task must already be complete when it
        // is returned.
        return task.getResult().getAutocompletePredictions();
    }

    @Test
    public void queryFindsPlacesThatFetchWithTheAskedFields() {
        // Mixed case in the query still finds the one station, so matching ignores case.
        List<AutocompletePrediction> found = search("taipei STATION", null);
        assertEquals(1, found.size());
        // A null style gives the primary text with no spans.
        assertEquals("Taipei Main Station", found.get(0).getPrimaryText(null).toString());

        // Only NAME and LAT_LNG are asked for.
        Place place = client.fetchPlace(FetchPlaceRequest.builder(found.get(0).getPlaceId(),
                Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG)).build()).getResult().getPlace();
        assertEquals("Taipei Main Station", place.getName());
        assertEquals(25.0478, place.getLatLng().latitude, 1e-9);
        // Fields that were not asked for come back null, and that includes the ID, even though the
        // place was fetched by its ID.
        assertNull(place.getAddress());
        assertNull(place.getId());
    }

    @Test
    public void emptyOrBlankQueryFindsNothing() {
        // Empty and whitespace-only queries give an empty list rather than a failed task.
        assertTrue(search("", null).isEmpty());
        assertTrue(search("   ", null).isEmpty());
    }

    @Test
    public void locationRestrictionDropsPlacesOutsideIt() {
        // The south-west corner comes first, then the north-east: latitudes 24.9 to 25.2,
        // longitudes 121.4 to 121.7.
        RectangularBounds aroundTaipei = RectangularBounds.newInstance(
                new LatLng(24.9, 121.4), new LatLng(25.2, 121.7));
        assertEquals(5, search("taiwan", aroundTaipei).size());
        // Without a restriction, "station" matches more than one place; the box keeps only the
        // Taipei one.
        assertTrue(search("station", null).size() > 1);
        List<AutocompletePrediction> stations = search("station", aroundTaipei);
        assertEquals(1, stations.size());
        assertEquals("local-taipei-main-station", stations.get(0).getPlaceId());
    }

    @Test
    public void unknownPlaceIdFails() {
        // An unknown place ID gives a task that did not succeed, not an exception from fetchPlace.
        Task<?> task = client.fetchPlace(FetchPlaceRequest.builder("nowhere",
                Arrays.asList(Place.Field.ID)).build());
        assertFalse(task.isSuccessful());
    }
}

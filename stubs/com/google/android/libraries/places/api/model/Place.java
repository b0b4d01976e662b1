// Part of the Places replacement (the Places API is a server, not reached from here): a place of
// the local list; a fetched place holds only the fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS_COMPONENTS, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    /** This place with only the given fields; the others are null. */
    public Place withOnly(List<Field> fields) {
        return new Place(fields.contains(Field.ID) ? id : null,
                fields.contains(Field.NAME) ? name : null,
                fields.contains(Field.ADDRESS) ? address : null,
                fields.contains(Field.LAT_LNG) ? latLng : null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}

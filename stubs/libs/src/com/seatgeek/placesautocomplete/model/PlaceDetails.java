// Stand-in for the places-autocomplete library's place details, built from a typed place instead of a lookup service.
package com.seatgeek.placesautocomplete.model;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetails {

    // The typed parts, in this order: "Locality, District, State, Country, PIN".
    private static final AddressComponentType[] ORDER = {
            AddressComponentType.LOCALITY,
            AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2,
            AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1,
            AddressComponentType.COUNTRY,
            AddressComponentType.POSTAL_CODE
    };

    public static class Location {
        public double lat;
        public double lng;
    }

    public static class Geometry {
        public final Location location = new Location();
    }

    public final String formatted_address;
    public final List<AddressComponent> address_components = new ArrayList<>();
    // No geocoder here: the point stays at 0.0, 0.0.
    public final Geometry geometry = new Geometry();

    public PlaceDetails(Place place) {
        formatted_address = place.description;
        String[] parts = place.description.split(",");
        for (int i = 0; i < parts.length && i < ORDER.length; i++) {
            address_components.add(new AddressComponent(parts[i].trim(), ORDER[i]));
        }
    }
}

// Stand-in for the places-autocomplete library's address component: one part of the typed address.
package com.seatgeek.placesautocomplete.model;

import java.util.Collections;
import java.util.List;

public class AddressComponent {

    public final String long_name;
    public final String short_name;
    public final List<AddressComponentType> types;

    public AddressComponent(String name, AddressComponentType type) {
        long_name = name;
        short_name = name;
        types = Collections.singletonList(type);
    }
}

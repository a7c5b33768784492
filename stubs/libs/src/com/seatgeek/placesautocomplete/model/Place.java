// Stand-in for the places-autocomplete library's place model: the text the user typed and confirmed.
package com.seatgeek.placesautocomplete.model;

public class Place {

    public final String description;

    public Place(String description) {
        this.description = description;
    }
}

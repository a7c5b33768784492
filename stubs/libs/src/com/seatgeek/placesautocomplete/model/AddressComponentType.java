// Stand-in for the places-autocomplete library's address component types: the ones the app and the stand-in use.
package com.seatgeek.placesautocomplete.model;

public enum AddressComponentType {
    GEOCODE,
    SUBLOCALITY_LEVEL_1,
    LOCALITY,
    ADMINISTRATIVE_AREA_LEVEL_2,
    ADMINISTRATIVE_AREA_LEVEL_1,
    COUNTRY,
    POSTAL_CODE
}

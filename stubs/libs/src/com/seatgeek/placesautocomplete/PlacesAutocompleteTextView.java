// Stand-in for the places-autocomplete library's text field: the user types a place and confirms it (done / enter); no place service is asked.
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

public class PlacesAutocompleteTextView extends AppCompatAutoCompleteTextView {

    private OnPlaceSelectedListener listener;

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if ((actionId == EditorInfo.IME_ACTION_DONE || enter) && listener != null) {
                    listener.onPlaceSelected(new Place(getText().toString()));
                }
                return false;
            }
        });
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Answers onSuccess at once with details split from the typed text and never calls onFailure;
     * the library asks the Places service and answers later.
     */
    public void getDetailsFor(Place place, DetailsCallback callback) {
        callback.onSuccess(new PlaceDetails(place));
    }
}

// Stand-in for the legacy Play services PlaceAutocomplete: with no place service, the result is read from the Intent ("name" extra, data URI).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {

    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    public static Place getPlace(Context context, final Intent intent) {
        return new Place() {
            @Override
            public CharSequence getName() {
                return intent.getStringExtra("name");
            }

            @Override
            public Uri getWebsiteUri() {
                return intent.getData();
            }
        };
    }

    public static Status getStatus(Context context, Intent intent) {
        return new Status(CommonStatusCodes.ERROR, "No place service");
    }
}

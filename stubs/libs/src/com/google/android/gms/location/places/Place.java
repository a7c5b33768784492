// Stand-in for the legacy Play services Place (play-services-places is not served here): the members AddUserActivity reads.
package com.google.android.gms.location.places;

import android.net.Uri;

public interface Place {
    CharSequence getName();

    Uri getWebsiteUri();
}

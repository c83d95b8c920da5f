// Stand-in for FirebaseUI Auth's IdpResponse: the result of StandInSignInActivity.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    IdpResponse() {
    }

    /** Null when there is no result intent (sign-in cancelled). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        // Any non-null intent gives an empty response, where the real one is read from the
        // intent's extras.
        return new IdpResponse();
    }
}

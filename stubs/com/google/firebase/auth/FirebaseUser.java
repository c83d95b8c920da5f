// Stand-in for Firebase Authentication's FirebaseUser: a local user kept in memory.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private String displayName;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** A local user has no phone number. */
    public String getPhoneNumber() {
        return null;
    }

    /** A local user has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    /** Sets the display name from the request; the task completes successfully. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request that never set a name clears it here; Firebase leaves an unset field
        // unchanged.
        displayName = request.displayName;
        return Tasks.forResult(null);
    }
}

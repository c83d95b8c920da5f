// Stand-in for Firebase Authentication's FirebaseAuth (no sign-in service here): holds the signed-in
// user in memory for the life of the process.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static FirebaseUser currentUser;

    /**
     * Never fails here, unlike Firebase, which throws IllegalStateException when no default
     * FirebaseApp is initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in a new local user: a new uid, no name, no phone number, no photo. Called by the
     * stand-in sign-in screen (com.firebase.ui.auth.StandInSignInActivity).
     */
    public FirebaseUser signInLocalUser() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}

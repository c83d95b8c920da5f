// Stand-in for FirebaseUI Auth's sign-in screens (no sign-in service here): on start it signs in a
// new local user and finishes with RESULT_OK; Back before that finishes with RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

public class StandInSignInActivity extends Activity {

    /** The action of the intent that AuthUI's sign-in intent builder builds. */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.STAND_IN_SIGN_IN";

    @Override
    protected void onStart() {
        super.onStart();
        if (!isFinishing()) {
            FirebaseAuth.getInstance().signInLocalUser();
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

/*
 * Listener for ads SDK initialization that ignores the result. The fragment passed in is not kept,
 * so completion has no effect.
 */
package app.handlers;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class EmptyCallback implements OnInitializationCompleteListener {
    public EmptyCallback(HomeScreen fragment) {
    }

    @Override
    public void onInitializationComplete(@NonNull InitializationStatus reviewInfoTask) {
    }
}

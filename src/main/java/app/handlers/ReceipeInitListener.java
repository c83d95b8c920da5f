/*
 * Callback for ads initialization on the recipe screen; it ignores both the screen passed in and
 * the initialization status.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.pelrotix.cookit.show_case_receipe;

public class ReceipeInitListener implements OnInitializationCompleteListener {

    public ReceipeInitListener(show_case_receipe receipeScreen){}

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}

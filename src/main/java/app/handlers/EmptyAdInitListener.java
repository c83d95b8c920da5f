/*
 * Completion callback for mobile ads initialisation that does nothing. The SearchFragment passed
 * in is not kept.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class EmptyAdInitListener implements OnInitializationCompleteListener {

    EmptyAdInitListener(SearchFragment fragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}

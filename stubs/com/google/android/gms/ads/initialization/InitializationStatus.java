// Stand-in for Google Mobile Ads' InitializationStatus: handed to the listener; the app reads nothing
// from it.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the real interface's getAdapterStatusMap.
 */
public interface InitializationStatus {
}

// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the link built by DynamicLink.Builder.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Lacks Firebase's preview link and warnings.
 */
public interface ShortDynamicLink {

    Uri getShortLink();
}

// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (no link service here): links are built
// and read locally, see DynamicLink.Builder and getDynamicLink.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * The deep link is the `link` query parameter of the intent's data. The task's result is null
     * when the intent carries none.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        // Short links are never resolved here, unlike Firebase, which looks them up through its
        // service; only a link parameter already in the URL counts.
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        if (link == null) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}

/*
 * Checks that the messaging service writes one line under the "Notify" log tag for each delivered
 * intent: the sender for an intent carrying "from", and the token for one carrying "token".
 * deliver runs the service once per intent, and notifyLogs collects only that tag's messages, in
 * the order they were logged.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.pelrotix.cookit.notification.MyFirebaseMessagingService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Messaging service: incoming messages and new tokens are logged. */
public class MessagingServiceTest extends AppTestBase {

    /**
     * Builds a new service instance with the intent, creates it, and runs one start command with
     * flags 0 and start id 1.
     */
    private static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static List<String> notifyLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Notify")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void logsMessageSenderAndNewToken() {
        // Clearing the shadow log first keeps lines from earlier tests out of the comparison; the
        // notification title is expected to produce no "Notify" line of its own.
        ShadowLog.clear();
        deliver(new Intent().putExtra("from", "/topics/recipes").putExtra("notification_title", "New recipe"));
        deliver(new Intent().putExtra("token", "token-123"));

        List<String> expected = new ArrayList<>();
        expected.add("From: /topics/recipes");
        expected.add("Token: token-123");
        assertEquals(expected, notifyLogs());
    }
}

/*
 * Drives the comments screen with data written to the database beforehand. Helpers build comment
 * records and open the screen for one food name. The tests check which rows the list shows, that
 * the list empties once the screen is destroyed, and when the send button clears the input.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Comments screen: that recipe's comments, and the send button's clearing. */
public class CommentsScreenTest extends AppTestBase {

    /**
     * The keys follow ChatMessage's getters (messageuser, messagetext), so Firebase maps them onto
     * the model the adapter binds. userid is derived from the name, so Ana gives user-Ana.
     */
    private static Map<String, Object> comment(String user, String text, long time) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("messageuser", user);
        comment.put("messagetext", text);
        comment.put("userid", "user-" + user);
        comment.put("timeStamp", time);
        return comment;
    }

    private static comments_layout openComments(String foodName) {
        // The foodname extra picks which food's comments node the screen reads; Pasta in the tests
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), comments_layout.class).putExtra("foodname", foodName);
        comments_layout screen = Robolectric.buildActivity(comments_layout.class, intent).setup().get();
        idle();
        return screen;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this only
        // works for rows on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecipeCommentsAndSendClearsText() {
        db().child("Food Data/Pasta/comments/-N01").setValue(comment("Ana", "Great pasta", 1600000000000L));
        db().child("Food Data/Pasta/comments/-N02").setValue(comment("Ben", "Too salty", 1600000100000L));
        // Soup's comment is written too, so a count of 2 shows the list reads only the Pasta node.
        // Ana's row comes first, matching both her key and her earlier timeStamp.
        db().child("Food Data/Soup/comments/-N03").setValue(comment("Cy", "Not this one", 1600000200000L));
        comments_layout screen = openComments("Pasta");

        RecyclerView list = screen.findViewById(R.id.chats_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ana", rowText(list, 0, R.id.user_display_name));
        assertEquals("Great pasta", rowText(list, 0, R.id.user_message));
        assertEquals("Ben", rowText(list, 1, R.id.user_display_name));
        assertEquals("Too salty", rowText(list, 1, R.id.user_message));

        EditText input = screen.findViewById(R.id.edit_text_message);
        input.setText("Lovely");
        screen.findViewById(R.id.send_message).performClick();
        // Non-blank text is cleared once sent.
        assertEquals("", input.getText().toString());
    }

    /** Leaving the screen stops its list listening. */
    @Test
    public void listStopsListeningWhenTheScreenIsDestroyed() {
        db().child("Food Data/Pasta/comments/-N01").setValue(comment("Ana", "Great pasta", 1600000000000L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), comments_layout.class).putExtra("foodname", "Pasta");
        ActivityController<comments_layout> screen = Robolectric.buildActivity(comments_layout.class, intent).setup();
        idle();
        RecyclerView.Adapter<?> list = ((RecyclerView) screen.get().findViewById(R.id.chats_recycler_view)).getAdapter();
        assertEquals(1, list.getItemCount());

        // Runs the lifecycle down to destroy, which is where the list stops listening.
        screen.pause().stop().destroy();
        db().child("Food Data/Pasta/comments/-N02").setValue(comment("Ben", "Too salty", 1600000100000L));
        idle();
        // The count is 0 rather than 2: the adapter emptied itself when it stopped and did not
        // take Ben's comment written afterwards.
        assertEquals(0, list.getItemCount());
    }

    /** Whitespace-only text is left as typed. */
    @Test
    public void sendKeepsBlankText() {
        comments_layout screen = openComments("Pasta");
        EditText input = screen.findViewById(R.id.edit_text_message);

        input.setText("  ");
        screen.findViewById(R.id.send_message).performClick();

        // The two spaces stay, so the send button did not act on blank text.
        assertEquals("  ", input.getText().toString());
    }
}

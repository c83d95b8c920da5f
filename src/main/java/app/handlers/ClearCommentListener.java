/*
 * Click handler that empties the comments layout's message input. Input holding only whitespace,
 * or nothing, is left as it is.
 */
package app.handlers;

import android.view.View;

import org.pelrotix.cookit.comments_layout;

public class ClearCommentListener implements View.OnClickListener {
    public final comments_layout layout;

    public ClearCommentListener(comments_layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Clear the input text
        if (!layout.messageInput.getText().toString().trim().isEmpty()) {
            layout.messageInput.setText("");
        }

    }
}

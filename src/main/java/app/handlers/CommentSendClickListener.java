/*
 * Posts a comment from the popup's input box through Show_Food_story.postComment, with the current
 * time in milliseconds, and then clears the box.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import org.pelrotix.cookit.Show_Food_story;

public class CommentSendClickListener implements View.OnClickListener {

    /**
     * Holds the story screen that postComment needs.
     */
    public final CommentPopupClickListener parent;
    public final EditText commentText;
    public final Calendar calendar;

    public CommentSendClickListener(CommentPopupClickListener parent, EditText commentText, Calendar calendar){
        this.parent = parent;
        this.commentText = commentText;
        this.calendar = calendar;
    }


    @Override
    public void onClick(View v) {

        // Text made only of whitespace is ignored. Text that passes is posted untrimmed, so "  hi
        // " is sent with its spaces.
        if (!commentText.getText().toString().trim().isEmpty()) {
            // The calendar is set to the moment of sending.
            calendar.setTimeInMillis(System.currentTimeMillis());
            Show_Food_story.postComment(parent.storyScreen, commentText.getText().toString(),
                    Long.valueOf(calendar.getTimeInMillis()));
            commentText.setText("");
        }
    }
}

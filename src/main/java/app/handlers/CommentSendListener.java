/*
 * Sends the text in a comment box when its button is clicked. Text that is not blank goes to
 * show_case_receipe.sendComment, along with the owner's activity and the current time in
 * milliseconds, and the box is then cleared.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import org.pelrotix.cookit.show_case_receipe;

public class CommentSendListener implements View.OnClickListener {
    private final CommentsPopupClickListener owner;
    private final EditText input;
    private final Calendar calendar;

    CommentSendListener(CommentsPopupClickListener owner, EditText input, Calendar calendar) {
        this.owner = owner;
        this.input = input;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // Text made only of spaces counts as blank, so nothing is sent and the box keeps what was
        // typed.
        if (!input.getText().toString().trim().isEmpty()) {

            // The calendar is set to the moment of sending.
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The text is sent untrimmed; the trim only serves the blank check above. The shared
            // calendar is overwritten on every send.
            show_case_receipe.sendComment(owner.activity, input.getText().toString(),
                    calendar.getTimeInMillis());

            input.setText("");
        }
    }
}

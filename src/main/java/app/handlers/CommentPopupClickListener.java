/*
 * Builds and shows the comments popup each time its view is clicked. It inflates the comments
 * layout and gives the send button a CommentSendClickListener that shares one Calendar with this
 * popup. The layout then opens in a focusable PopupWindow near the bottom of the screen, and
 * Show_Food_story.setupComments receives the popup's RecyclerView to fill the list. Every click
 * makes new views, a new calendar and a new window, so between clicks only the screen reference is
 * kept.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.Show_Food_story;

public class CommentPopupClickListener implements View.OnClickListener {

   /**
    * The screen that supplies system services, resources and the window manager here;
    * CommentSendClickListener reaches the screen through this field.
    */
   public final Show_Food_story storyScreen;

    public CommentPopupClickListener(Show_Food_story storyScreen) {
        this.storyScreen = storyScreen;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) storyScreen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the only container this view gets is the PopupWindow created
        // below.
        View popUpView = inflater.inflate(R.layout.activity_comments_layout, null, false);

        RecyclerView mMessageRecyclerView =
                popUpView.findViewById(R.id.chats_recycler_view);
        EditText mMessageEditText = (EditText) popUpView.findViewById(R.id.edit_text_message);
        ImageView mSendButton = popUpView.findViewById(R.id.send_message);

        // Created once per popup; each send sets it to the moment of sending.
        Calendar calendar = Calendar.getInstance();

        mSendButton.setOnClickListener(new CommentSendClickListener(this, mMessageEditText, calendar));

        Display display = storyScreen.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics metrics = storyScreen.getApplicationContext()
                .getResources()
                .getDisplayMetrics();
        int deviceWidth = (metrics.widthPixels) ;
        int deviceHeight = (metrics.heightPixels);

        // Starts at the full display width and 50 px less than the display height; focusable true
        // lets the EditText take keyboard input, and the height is replaced by WRAP_CONTENT a few
        // lines down.
        PopupWindow mpopup = new PopupWindow(
                popUpView,  deviceWidth, deviceHeight - 50, true );
        mpopup.setBackgroundDrawable(storyScreen.getResources().getDrawable (R.drawable
                .comments_background));
        mpopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mpopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mpopup.setAnimationStyle(R.style.PopupAnimation);
        // With BOTTOM gravity the y offset counts up from the bottom edge, so the popup sits 100
        // px above it.
        mpopup.showAtLocation(v, Gravity.BOTTOM, 0, 100);

        // Called once per popup, so each opening hands setupComments a fresh RecyclerView.
        Show_Food_story.setupComments(storyScreen, mMessageRecyclerView);


    }
}

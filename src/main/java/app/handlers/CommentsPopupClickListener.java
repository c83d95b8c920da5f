/*
 * Opens a full-width comments popup at the bottom of the screen when a view is clicked. Each click
 * inflates a fresh comments layout and wires its send button to a CommentSendListener. It loads
 * existing comments into the popup's list through the activity's loadComments, then shows the
 * window anchored to the clicked view.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.show_case_receipe;

public class CommentsPopupClickListener implements View.OnClickListener {
    public final show_case_receipe activity;

    public CommentsPopupClickListener(show_case_receipe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root and attach false gives a detached view whose size comes from
        // the PopupWindow, not from a parent.
        View popupView = inflater2.inflate(R.layout.activity_comments_layout, null, false);


        RecyclerView recyclerView = popupView.findViewById(R.id.chats_recycler_view);
        EditText messageText = popupView.findViewById(R.id.edit_text_message);
        ImageView sendMessage = popupView.findViewById(R.id.send_message);


        // One Calendar is taken when the popup opens and passed to the send listener, so every
        // send from this popup receives that same instance.
        final Calendar c = Calendar.getInstance();
        sendMessage.setOnClickListener(new CommentSendListener(this, messageText, c));


        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        // Width and height come from the app's display metrics in pixels.
        int width_device = displayMetrics.widthPixels;
        int height_device = displayMetrics.heightPixels;
        // Comments are loaded into the list before the window is shown.
        show_case_receipe.loadComments(activity, recyclerView);


        // The last argument makes the popup focusable, which the message EditText needs to take
        // typing.
        PopupWindow popupWindow = new PopupWindow(popupView, width_device, height_device - 10, true);


        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.chats_backgorund_layout));
        // INPUT_METHOD_NEEDED lets the soft keyboard open over the popup while the message box is
        // edited.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This replaces the height passed to the constructor, so the window is only as tall as its
        // content.
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);


        popupWindow.setAnimationStyle(R.style.PopupAnimation);


        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window that
        // holds v.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}

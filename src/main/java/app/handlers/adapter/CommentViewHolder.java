/*
 * RecyclerView holder for one comment row. It looks up the profile image, display name, message
 * and time views once, when the holder is created, so binding code can set them without searching
 * the layout again.
 */
package app.handlers.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.pelrotix.cookit.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(View commentViewHolder) {
        super(commentViewHolder);
        imageView = commentViewHolder.findViewById(R.id.user_profile);
        userdisplay_name = commentViewHolder.findViewById(R.id.user_display_name);
        usermessage = commentViewHolder.findViewById(R.id.user_message);
        comment_time = commentViewHolder.findViewById(R.id.comment_time);

    }

    public CircleImageView imageView;
    public TextView userdisplay_name,usermessage,comment_time;

}

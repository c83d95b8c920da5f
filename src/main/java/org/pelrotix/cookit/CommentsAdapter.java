/*
 * Shows comments in a RecyclerView fed by FirebaseUI. The options given to the constructor carry
 * the query, and the base class keeps the rows in step with it. It makes each row through
 * onCreateViewHolder and fills it through onBindViewHolder from that row's ChatMessage.
 */
package org.pelrotix.cookit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.handlers.adapter.CommentViewHolder;
import app.food.model.ChatMessage;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Binds each ChatMessage from the activity's query to one comment row.
 */
public class CommentsAdapter extends FirebaseRecyclerAdapter<ChatMessage, CommentViewHolder> {

    public final comments_layout activity;

    /**
     * The activity is kept so each bind can pass it to loadImage.
     */
    public CommentsAdapter(comments_layout activity, FirebaseRecyclerOptions<ChatMessage> options){
        super(options);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull ChatMessage model) {
        // Each bind sets all three views, so a recycled row keeps nothing from the message it
        // showed before.
        comments_layout.loadImage(activity, holder.imageView, model.getImageurl());
        holder.usermessage.setText(model.getMessagetext());
        holder.userdisplay_name.setText(model.getMessageuser());
    }

    @NonNull

    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is only used
        // to resolve layout params.
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.comments_layout, parent, false);
        // The holder's imageView, usermessage and userdisplay_name fields, which onBindViewHolder
        // fills, belong to this inflated row.
        return new CommentViewHolder(view);
    }


}

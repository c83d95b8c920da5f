/*
 * Observer on the story screen's adapter: every insertion, of any size at any position,
 * smooth-scrolls the list to the adapter's final item. The screen argument is not stored.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.pelrotix.cookit.Show_Food_story;

public class StoryAutoScroller extends RecyclerView.AdapterDataObserver {

    public final RecyclerView recyclerView;
    public final FirebaseRecyclerAdapter scrollAdapter;

    public StoryAutoScroller(Show_Food_story storyScreen, RecyclerView recyclerView, FirebaseRecyclerAdapter scrollAdapter){
        this.recyclerView = recyclerView;
        this.scrollAdapter = scrollAdapter;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {

            // After an insert the count is at least one, so the target is never negative; with 5
            // items the list scrolls to index 4.
            recyclerView.smoothScrollToPosition(scrollAdapter.getItemCount() - 1);

    }
}

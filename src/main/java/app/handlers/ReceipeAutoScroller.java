/*
 * Observer on the recipe list's adapter: after any insertion it smooth-scrolls the RecyclerView to
 * the last item. The screen passed to the constructor is not kept.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.pelrotix.cookit.show_case_receipe;

public class ReceipeAutoScroller extends RecyclerView.AdapterDataObserver {

    public final RecyclerView recyclerView;
    public final FirebaseRecyclerAdapter scrollAdapter;

    public ReceipeAutoScroller(show_case_receipe receipeScreen, RecyclerView recyclerView, FirebaseRecyclerAdapter scrollAdapter){
        this.recyclerView = recyclerView;
        this.scrollAdapter = scrollAdapter;


    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {

            // Uses the adapter's total count rather than positionStart, so the target is always
            // the end of the list; with 10 items it scrolls to position 9.
            recyclerView.smoothScrollToPosition(scrollAdapter.getItemCount() - 1);

    }
}

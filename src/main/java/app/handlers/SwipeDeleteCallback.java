/*
 * Lets the saved-recipes list be swiped to ask for deletion. While a row moves, it is drawn over a
 * white background with a delete icon on either side. When the swipe ends, a custom dialog names
 * the recipe at that position. OK hands the position and dialog to DeleteFoodItemClick and CANCEL
 * goes to RefreshAndDismissClick. Dismissal refreshes the list through DismissRefreshListener,
 * which reads savedItem from this callback.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.saved_item;

public class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final saved_item savedItem;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The decorator paints before super.onChildDraw moves the row, so the row slides over the
        // background and icon.
        RecyclerViewSwipeDecorator decorator = new RecyclerViewSwipeDecorator(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        decorator.setBackgroundColor(ContextCompat.getColor(savedItem.getApplicationContext(), R.color.white));
        decorator.setSwipeLeftActionIconId(R.drawable.ic_delete_black_24dp);
        decorator.setSwipeRightActionIconId(R.drawable.ic_delete_black_24dp);
        decorator.decorate();

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public SwipeDeleteCallback(saved_item context, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.savedItem = context;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means drags never reorder rows; only swipes act.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read once, before the dialog is built. The same value names the recipe
        // and goes to the delete handler.
        int position = viewHolder.getAdapterPosition();

        LayoutInflater inflater = LayoutInflater.from(savedItem);
        View view = inflater.inflate(R.layout.mydialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(savedItem);

        builder.setView(view);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm = (Button) view.findViewById(R.id.confirm_btn);

        confirm.setText("OK");
        cancel.setText("CANCEL");
        title.setText("Delete");
        message.setText(savedItem.recipes.get(position).foodName);


        final Dialog dialog = builder.create();
        // A transparent window background lets the mydialog layout show its own shape. The width
        // fills the screen while the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new RefreshAndDismissClick(this, dialog));

        confirm.setOnClickListener(new DeleteFoodItemClick(this, position, dialog));

        // Whatever closes the dialog, this listener then calls notifyDataSetChanged on the
        // saved-items adapter, so the swiped row is redrawn.
        dialog.setOnDismissListener(new DismissRefreshListener(this));

        dialog.show();

    }
}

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

import androidx.recyclerview.widget.RecyclerView;

import org.pelrotix.cookit.R;
import org.pelrotix.cookit.saved_item;

/**
 * Swipe handler for the saved_item list. A swipe opens a confirmation dialog before the row is
 * handed to DeleteFoodItemClick.
 */
public class SwipeDeleteCallback extends b.t.a.y.d_2 {
    final saved_item savedItem;

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.x viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        f.a.a.a.a.a_2 decorator = new f.a.a.a.a.a_2(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        decorator.i = decorator.f = b.i.b.a_2.a(savedItem.getApplicationContext(), R.color.white);
        decorator.g = R.drawable.ic_delete_black_24dp;
        decorator.j = R.drawable.ic_delete_black_24dp;
        decorator.a();

        ((b.t.a.B) b.t.a.B.a).a(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    public SwipeDeleteCallback(saved_item context, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.savedItem = context;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.x viewHolder, RecyclerView.x target) {
        return false;
    }

    @Override
    public void b(RecyclerView.x viewHolder, int direction) {
        // The position is taken at swipe time, and the confirm button receives that same position.
        // It also picks the name shown, e.g. swiping row 2 shows recipes.get(2).name.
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
        message.setText(savedItem.recipes.get(position).name);


        final Dialog dialog = builder.create();
        // The transparent window background leaves mydialog's own layout as the visible part. The
        // window spans the full width and only the height it needs.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new RefreshAndDismissClick(this, dialog));

        confirm.setOnClickListener(new DeleteFoodItemClick(this, position, dialog));

        // Fires however the dialog closes and rebinds the list each time.
        dialog.setOnDismissListener(new DismissRefreshListener(this));

        dialog.show();

    }
}

/*
 * Shows a list of strings as numbered rows. Each row inflates the ingrident_offline layout and
 * shows a one-based number beside the text at that position. The row count follows the list's
 * size.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrotix.cookit.R;

public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.IngredientViewHolder> {

    public static class IngredientViewHolder extends RecyclerView.ViewHolder {

        TextView numberText, instructionText;

        public IngredientViewHolder(View v) {
            super(v);

            instructionText = v.findViewById(R.id.instruction_offline);
            numberText = v.findViewById(R.id.item_number);

        }
    }


    /**
     * The caller's list itself is kept rather than a copy, so changes to it show once the adapter
     * is notified.
     */
    private ArrayList<String> items;


    public IngredientsAdapter(ArrayList<String> dataSet) {
        items = dataSet;
    }


    @Override
    public IngredientsAdapter.IngredientViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ingrident_offline, parent, false);

        return new IngredientViewHolder(v);
    }

    @Override
    public void onBindViewHolder(IngredientsAdapter.IngredientViewHolder holder, int position) {
        // Positions start at 0, so the first row shows "1" and the fifth, at position 4, shows
        // "5".
        holder.numberText.setText(String.valueOf(position + 1));
        holder.instructionText.setText(items.get(position));


    }


    @Override
    public int getItemCount() {
        return items.size();

    }

}

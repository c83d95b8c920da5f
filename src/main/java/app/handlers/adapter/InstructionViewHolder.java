/*
 * RecyclerView holder for one instruction row, holding the instruction text view and its numbering
 * text view.
 */
package app.handlers.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrotix.cookit.R;

public class InstructionViewHolder extends RecyclerView.ViewHolder {

    public InstructionViewHolder(View instructionView) {
        super(instructionView);
        instructions = instructionView.findViewById(R.id.instructions);
        numb = instructionView.findViewById(R.id.numbering);

    }

    public TextView instructions,numb;
}

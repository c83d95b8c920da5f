/*
 * RecyclerView adapter for recipes saved offline. Each row shows the name on a gradient picked at
 * random, the intro, the save date in full form, and an image decoded from the files in the folder
 * named by the recipe's imageUrl. Tapping a row records its position and opens the saved screen
 * through DatabasePositionClick and openSavedScreen. imageFiles is replaced on every bind, so it
 * holds only the files of the row bound last.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.pelrotix.cookit.Database;
import org.pelrotix.cookit.R;
import org.pelrotix.cookit.saved;

public class SavedFoodAdapter extends RecyclerView.Adapter<SavedFoodAdapter.FoodViewHolder> {
    /**
     * Backing list; the positions given to DatabasePositionClick index into it.
     */
    public List<OfflineRecipe> foods;
    public Context context;
    /**
     * Per-bind scratch list that onBindViewHolder clears and then replaces.
     */
    public ArrayList<File> imageFiles = new ArrayList<>();

    public SavedFoodAdapter(List<OfflineRecipe> foods, Context context) {
        this.foods = foods;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, final int position) {
        imageFiles.clear();

        String itemName = this.foods.get(position).foodName;
        holder.itemName.setText(itemName);

        int[] gradients = new int[]{R.drawable.gradient_green, R.drawable.gradient_orange, R.drawable.pink_gradient,
                R.drawable.gradient_yellow, R.drawable.gradient_ab, R.drawable.gradient_frost};

        // A new pick is made on each bind, so a row's colour can change when it scrolls back into
        // view.
        int selected = gradients[new Random().nextInt(gradients.length)];

        holder.itemName.setBackgroundResource(selected);

        holder.details.setText(this.foods.get(position).foodIntro);

        Long date = this.foods.get(position).saveDate;

        Calendar calendar = Calendar.getInstance();
        // saveDate is read as epoch milliseconds.
        calendar.setTimeInMillis(date);
        DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        // FULL style follows the device locale, typically weekday, month name, day and year.
        String dateStamp = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        holder.time.setText(dateStamp);

        // The listener keeps the position from this bind.
        holder.rowLayout.setOnClickListener(new DatabasePositionClick(this, position));

        // imageUrl is used as a directory path, and every file inside it is decoded.
        String filePath = this.foods.get(position).imageUrl;
        ArrayList<File> mp3Files = new ArrayList<>();
        mp3Files.clear();

        if (filePath != null)
            // listFiles gives null when the path is missing or not a directory: no files then.
            if (new File(filePath).listFiles() != null)
            mp3Files.addAll(Arrays.asList(new File(filePath).listFiles()));

        this.imageFiles = mp3Files;

        // Every file is loaded into the same ImageView, so the last load replaces the earlier
        // ones. With no files, Glide is not called for this row.
        for (int index = 0; index < this.imageFiles.size(); index++) {
            File file = this.imageFiles.get(index);
            ImageView imageViewer = holder.foodImage;
            Bitmap bitmap = null;

            try {
                // decodeAndClose is given the stream; if the file is missing, bitmap stays null
                // and that null is what Glide is asked to load.
                bitmap = SlideImagePagerAdapter.decodeAndClose(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            com.bumptech.glide.Glide.with(this.context)
                    .load(bitmap)
                    .placeholder(R.drawable.place_holder)
                    .into(imageViewer);
        }
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.saved_items_recycler, parent, false);

        Database.getDatabase(context).getDao();

        return new FoodViewHolder(view);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work even when contexts is not an activity.
     */
    public final void openSavedScreen(final Context contexts) {
        Intent intent = new Intent(contexts, saved.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contexts.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count reads foods directly, so changes to the list appear only after a notify call.
        return this.foods.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that later binds can reuse them.
     */
    public static class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView details;
        public TextView time;
        public ImageView foodImage;
        public LinearLayout rowLayout;

        public FoodViewHolder(View view) {
            super(view);

            foodImage = view.findViewById(R.id.food_image_save);
            itemName = view.findViewById(R.id.item_saved_name);
            details = view.findViewById(R.id.details);
            time = view.findViewById(R.id.time);
            rowLayout = view.findViewById(R.id.food_relative_layout);
        }
    }
}

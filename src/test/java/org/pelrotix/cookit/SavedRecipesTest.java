/*
 * Covers the saved-recipes list screen, deleting entries by swipe or all at once, the screen for
 * one saved recipe, and the offline Room database's schema check. save writes a recipe the way the
 * recipe screen's save does, with image files in an app directory named after the recipe and a row
 * inserted off the main thread. load starts the list activity, waits for its progress bar to hide,
 * and lays out the list so that row views exist for row, swipe and text. Each deletion test checks
 * the dialog, the database rows and the image files together.
 */
package org.pelrotix.cookit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.DatabaseCallback;
import app.handlers.OfflineRecipe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The saved recipes list, deleting from it, and a saved recipe's screen, on the app's Room database.
 */
public class SavedRecipesTest extends AppTestBase {

    /**
     * A fixed save time, so the row's date text can be computed the same way in the test.
     */
    private static final long SAVED_AT = 1600000000000L;

    @Test
    public void savedListShowsRowsAndUpGoesToMenu() {
        // The recipe is stored before sign-in; the list reads the local database and does not
        // depend on the user.
        save("Pasta", "Quick pasta", 2);
        signIn("Ann");
        Menu menu = start(Menu.class);
        // The Menu screen's Saved_items entry starts the saved-recipes list; that intent is then
        // used to build the list activity.
        shadowOf(menu).clickMenuItem(R.id.Saved_items);
        Intent opened = nextStarted(menu);
        assertEquals(saved_item.class.getName(), opened.getComponent().getClassName());
        saved_item list = load(opened);

        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        View row = row(list, 0);
        assertEquals("Pasta", text(row, R.id.item_saved_name));
        assertEquals("Quick pasta", text(row, R.id.details));
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(SAVED_AT)), text(row, R.id.time));
        ImageView image = row.findViewById(R.id.food_image_save);
        // The row image loads asynchronously from the saved file, so the test waits until it shows
        // a BitmapDrawable.
        await(() -> image.getDrawable() instanceof BitmapDrawable);

        // Up from the list starts Menu with FLAG_ACTIVITY_CLEAR_TOP and finishes the list.
        shadowOf(list).clickMenuItem(android.R.id.home);
        Intent up = nextStarted(list);
        assertEquals(Menu.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(list.isFinishing());
    }

    @Test
    public void noSavedRecipeShowsTheEmptyAnimation() {
        // Nothing has been saved, so the list must show the empty layout instead of the
        // RecyclerView.
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));

        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        // Robolectric runs an endless animation only twice, so "played" is checked by its frame advancing.
        await(() -> list.emptyAnimation.getComposition() != null && list.emptyAnimation.getFrame() > 0);
    }

    @Test
    public void swipeAsksByNameThenCancelKeepsAndOkDeletesRowAndFiles() {
        File pasta = save("Pasta", "Quick pasta", 2);
        File soup = save("Soup", "Hot soup", 1);
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));

        // A swipe on row 0 asks for confirmation with "Delete" as the title and the recipe name as
        // the message; cancel must leave both rows stored.
        Dialog dialog = swipe(list, 0);
        assertEquals("Delete", text(dialog, R.id.title));
        assertEquals("Pasta", text(dialog, R.id.message));
        dialog.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, savedRecipes().size());

        // Confirming deletes the Pasta row from the database and the adapter and empties Pasta's
        // image directory, while Soup's single file stays.
        dialog = swipe(list, 0);
        dialog.findViewById(R.id.confirm_btn).performClick();
        await(() -> "Delete Operation Successful".equals(latestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Soup", text(row(list, 0), R.id.item_saved_name));
        assertEquals(Arrays.asList("Soup"), names(savedRecipes()));
        assertEquals(0, pasta.listFiles().length);
        assertEquals(1, soup.listFiles().length);

        // Deleting the last row switches the screen to the empty layout, which happens
        // asynchronously, hence the wait.
        swipe(list, 0).findViewById(R.id.confirm_btn).performClick();
        await(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertTrue(savedRecipes().isEmpty());
    }

    @Test
    public void deleteAllAsksThenCancelKeepsAndOkRemovesEveryRow() {
        File pasta = save("Pasta", "Quick pasta", 2);
        File soup = save("Soup", "Hot soup", 1);
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));

        // The deleteAll menu entry shows a confirmation dialog; cancel must leave both the
        // database and the adapter unchanged.
        shadowOf(list).clickMenuItem(R.id.deleteAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete All", text(dialog, R.id.title));
        assertEquals("Caution : This will erase all saved items", text(dialog, R.id.message));
        dialog.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, savedRecipes().size());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        shadowOf(list).clickMenuItem(R.id.deleteAll);
        dialog = ShadowDialog.getLatestDialog();
        // Confirming removes every row and empties each recipe's image directory, then shows the
        // empty layout.
        dialog.findViewById(R.id.confirm_btn).performClick();
        await(() -> "Delete Operation Successful".equals(latestToast()));
        assertFalse(dialog.isShowing());
        assertTrue(savedRecipes().isEmpty());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(0, pasta.listFiles().length);
        assertEquals(0, soup.listFiles().length);
    }

    @Test
    public void tappingARowOpensTheSavedRecipeAndUpGoesBack() {
        save("Pasta", "Quick pasta", 1);
        save("Soup", "Hot soup", 2);
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));

        // Rows follow save order here, so position 1 is Soup, the recipe saved with two images.
        row(list, 1).performClick();
        Intent opened = nextStarted(list);
        assertEquals(saved.class.getName(), opened.getComponent().getClassName());
        saved recipe = Robolectric.buildActivity(saved.class, opened).setup().get();
        // The saved recipe loads asynchronously; the hidden progress bar marks that its views are
        // filled.
        await(() -> recipe.progressBar.getVisibility() == View.GONE);

        assertEquals("Soup", recipe.nameView.getText().toString());
        assertEquals("Hot soup", recipe.introView.getText().toString());
        assertEquals("Chef Soup", recipe.courtesyView.getText().toString());
        assertEquals(4.5f, recipe.ratingBar.getRating(), 0f);
        // Each line is the row's number followed by its text, numbered from 1 in stored list
        // order.
        assertEquals(Arrays.asList("1 Soup salt", "2 Soup water"), lines(recipe.ingredientsList));
        assertEquals(Arrays.asList("1 Boil Soup", "2 Serve Soup"), lines(recipe.instructionsList));
        assertEquals(2, recipe.imagePager.getAdapter().getCount());
        ImageView page = recipe.imagePager.findViewById(R.id.imagee_slide);
        await(() -> page.getDrawable() instanceof BitmapDrawable);

        shadowOf(recipe).clickMenuItem(android.R.id.home);
        assertEquals(saved_item.class.getName(), nextStarted(recipe).getComponent().getClassName());
        assertTrue(recipe.isFinishing());
    }

    /** A saved recipe whose image folder is gone still lists and opens, with no images. */
    @Test
    public void recipeWithoutItsImageFolderListsAndOpensWithoutImages() {
        File dir = save("Pasta", "Quick pasta", 1);
        // Only the Room row remains after this, so listing and opening must cope with the missing
        // folder.
        for (File file : dir.listFiles()) assertTrue(file.delete());
        assertTrue(dir.delete());
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));
        assertEquals("Pasta", text(row(list, 0), R.id.item_saved_name));

        row(list, 0).performClick();
        saved recipe = Robolectric.buildActivity(saved.class, nextStarted(list)).setup().get();
        await(() -> recipe.progressBar.getVisibility() == View.GONE);
        assertEquals("Pasta", recipe.nameView.getText().toString());
        assertEquals(0, recipe.imagePager.getAdapter().getCount());
    }

    /**
     * Room checks an offline database that already has tables against DatabaseCallback's schema when the app
     * opens it: a created offline_data passes, a differing one is refused.
     */
    @Test
    public void openingChecksAnExistingDatabaseAgainstTheSchema() {
        Context context = RuntimeEnvironment.getApplication();
        // An existing file that holds only an unrelated table passes the check, and the app then
        // reads an empty offline_data.
        existingDatabase(context, "CREATE TABLE `notes` (`id` INTEGER)");
        Database.getDatabase(context).getOpenHelper().getWritableDatabase();
        assertTrue(savedRecipes().isEmpty());
        // Closing and clearing the static instance makes the next getDatabase open the new file
        // instead of reusing the old connection.
        Database.instance.close();
        Database.instance = null;

        // The first file is removed so the second check starts from a file that holds only the
        // differing offline_data.
        context.deleteDatabase("offline_db");
        // This offline_data's columns do not match the schema the check expects, so opening throws
        // IllegalStateException with the table in its message.
        existingDatabase(context, "CREATE TABLE `offline_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `food_name` TEXT, `instructionList` TEXT, `image_path` TEXT, `author_name` TEXT, `ingrident_list` TEXT, `food_duration` TEXT, `image` BLOB, `likes` TEXT, `food_intro` TEXT, `rating` TEXT, `image_url` TEXT, `food_nutrition_details` TEXT, `saveDate` INTEGER)");
        try {
            Database.getDatabase(context).getOpenHelper().getWritableDatabase();
            fail("a differing offline_data was accepted");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("offline_data("));
        }
    }

    /**
     * Creates a plain SQLite file at the path Room uses for "offline_db", before Room ever opens
     * it.
     */
    private static void existingDatabase(Context context, String createTable) {
        File file = context.getDatabasePath("offline_db");
        // The databases directory may not exist yet in a fresh test app, so it is created before
        // opening the file.
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(createTable);
        db.close();
    }

    @Test
    public void deletingFilesEmptiesOnlyTheRecipeDirectory() throws IOException {
        // The list activity is only needed as the context argument for deleteFiles.
        saved_item list = load(new Intent(RuntimeEnvironment.getApplication(), saved_item.class));
        File dir = save("Pasta", "Quick pasta", 2);
        File inner = new File(dir, "inner");
        assertTrue(inner.mkdir());
        assertTrue(new File(inner, "kept").createNewFile());

        // Removes only the plain files directly in the directory; the directory itself, its
        // subdirectory and the file inside that subdirectory stay.
        saved_item.deleteFiles(list, dir.getPath());

        assertTrue(dir.isDirectory());
        assertArrayEquals(new String[]{"inner"}, dir.list());
        File plain = new File(inner, "kept");
        // A path to a plain file and a null path both leave that file in place.
        saved_item.deleteFiles(list, plain.getPath());
        saved_item.deleteFiles(list, null);
        assertTrue(plain.exists());
    }

    /** Stores a recipe as the recipe screen's save does: images as files in the app dir named after it. */
    private static File save(String name, String intro, int images) {
        Context context = RuntimeEnvironment.getApplication();
        // getDir creates the directory if it is missing, so repeated saves under one name share a
        // directory.
        File dir = context.getDir(name, Context.MODE_PRIVATE);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            paths.add(name + i);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + i))) {
                // Each image is a 4×3 PNG file named after the recipe plus its index, matching the
                // names stored in paths.
                Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        OfflineRecipe recipe = new OfflineRecipe(0, name,
                new ArrayList<>(Arrays.asList("Boil " + name, "Serve " + name)), paths, "Chef " + name,
                new ArrayList<>(Arrays.asList(name + " salt", name + " water")), "20 min", null, "3",
                intro, "4.5", dir.getPath(), "300", SAVED_AT);
        // Room rejects queries on the main thread by default, so the insert runs through
        // offMainThread.
        offMainThread(() -> Database.getDatabase(context).getDao().SaveRecipe(recipe));
        return dir;
    }

    private static saved_item load(Intent intent) {
        saved_item list = Robolectric.buildActivity(saved_item.class, intent).setup().get();
        await(() -> list.progressBar.getVisibility() == View.GONE);
        // Robolectric does not lay the list out by itself; measuring and laying it out at 480×800
        // creates the row views that findViewHolderForAdapterPosition needs.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(saved_item list, int position) {
        RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Swipes a row as ItemTouchHelper does once the swipe completes, and returns the dialog it opens. */
    private static Dialog swipe(saved_item list, int position) {
        // onSwiped is called directly with RIGHT instead of simulating a drag, and idle lets the
        // dialog it opens appear.
        list.swipeCallback.onSwiped(list.recyclerView.findViewHolderForAdapterPosition(position), ItemTouchHelper.RIGHT);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> lines(RecyclerView recycler) {
        // This list is laid out by hand too, so that every row has a view holder to read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            lines.add(text(row, R.id.item_number) + " " + text(row, R.id.instruction_offline));
        }
        return lines;
    }

    private static List<String> names(List<OfflineRecipe> recipes) {
        List<String> names = new ArrayList<>();
        for (OfflineRecipe recipe : recipes) {
            names.add(recipe.foodName);
        }
        return names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

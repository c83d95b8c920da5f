/*
 * Lists every recipe saved in the local database and lets the user delete one or all of them.
 * LoadSavedItemsTask reads all rows off the main thread and sets up the list, adapter, dividers
 * and the empty-state animation. The recipes list and adapter are shared: DeleteItemTask and
 * DeleteAllTask first delete the image files in onPreExecute, then delete rows in a transaction on
 * a background thread, and only afterwards change recipes and notify the adapter. Both delete
 * tasks work directly on the DAO's database and statement adapters, so the DAO must be an
 * OfflineDataDaoImpl. A swipe callback is attached to the list, and a confirmation dialog from the
 * toolbar menu handles delete all.
 */
package org.pelrotix.cookit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.DeleteSavedClick;
import app.handlers.DismissRefreshClick;
import app.handlers.OfflineDataDao;
import app.handlers.OfflineDataDaoImpl;
import app.handlers.OfflineDataDeletion;
import app.handlers.OfflineRecipe;
import app.handlers.RefreshOnDismiss;
import app.handlers.SavedFoodAdapter;
import app.handlers.SwipeDeleteCallback;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.List;

public class saved_item extends AppCompatActivity {

    public OfflineDataDao database;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RelativeLayout emptyLayout;
    public List<OfflineRecipe> recipes;
    public LottieAnimationView emptyAnimation;
    public ItemTouchHelper.SimpleCallback swipeCallback =
            new SwipeDeleteCallback(saved_item.this, 0, 8);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_item);

        View decoooorView = getWindow().getDecorView();
        Window window = this.getWindow();
        // Same system bar styling as the other screens: a light status bar from API 23, a white
        // navigation bar from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decoooorView.setSystemUiVisibility(decoooorView.getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }

        progressBar = findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.saved_recycler);
        toolbar = findViewById(R.id.toolbar_saved);
        emptyLayout = findViewById(R.id.animlayout);
        emptyAnimation = findViewById(R.id.animation);
        // The list stays hidden until the load finishes and shows either the rows or the empty
        // animation.
        recyclerView.setVisibility(View.GONE);

        toolbar.setTitle("Saved Recipes");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar.setVisibility(View.VISIBLE);

        database = Database.getDatabase(saved_item.this).getDao();

        // Attaches the swipe helper to the list, detaching it from any previous one
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        RecyclerView target = recyclerView;
        itemTouchHelper.attachToRecyclerView(target);
        new LoadSavedItemsTask(null).execute();

    }


    private class LoadSavedItemsTask extends AsyncTask<Void, Void, Void>{

        public LoadSavedItemsTask(DismissRefreshClick dismissRefreshClick) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            OfflineDataDaoImpl  offlineDataDaoImpl = (OfflineDataDaoImpl) database;
            // Assigned on the background thread and read only in onPostExecute, which runs after
            // doInBackground returns.
            recipes = offlineDataDaoImpl.getAllRecipes();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            adapter = new SavedFoodAdapter(recipes, getApplicationContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    layoutManager.getOrientation());
            recyclerView.addItemDecoration(dividerItemDecoration);

            // An empty result plays the Lottie animation instead of showing a blank list;
            // otherwise the animation is paused and the list shown.
            if(recipes.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyAnimation.playAnimation();
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                emptyAnimation.pauseAnimation();
                recyclerView.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }
    }
    /**
     * Deletes one saved recipe; position must be that recipe's index in recipes, because the list
     * entry is removed by index afterwards.
     */
    public class DeleteItemTask extends  AsyncTask<Void, Void, Void> {

        public OfflineRecipe recipe;
        public int position;
        public Context context;


        @Override
        public void onCancelled() {
            super.onCancelled();
            Toast.makeText(context, "Delete Operation Cancelled", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }

        public DeleteItemTask(OfflineRecipe recipe, int position, Context context) {
            this.recipe = recipe;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            // The image files are deleted on the main thread before the row, using the entry at
            // position rather than the recipe field.
            deleteFiles(saved_item.this, recipes.get(position).imageUrl);
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Deletes the recipe row inside a transaction
            OfflineDataDaoImpl offlineDataDaoImpl = (OfflineDataDaoImpl) database;
            // The statement is released on each path: after a bind failure, after an execute
            // failure and after success. Only setTransactionSuccessful makes the finally block
            // commit; any thrown error skips it, so endTransaction rolls the delete back.
            offlineDataDaoImpl.database.assertNotSuspendingTransaction();
            offlineDataDaoImpl.database.beginTransaction();
            try {
                OfflineDataDeletion deletionAdapter = (OfflineDataDeletion) offlineDataDaoImpl.deletionAdapter;
                SupportSQLiteStatement statement = deletionAdapter.acquire();
                try {
                    deletionAdapter.bind(statement, recipe);
                } catch (Throwable error) {
                    deletionAdapter.release(statement);
                    throw error;
                }
                try {
                    statement.executeUpdateDelete();
                } catch (Throwable error) {
                    deletionAdapter.release(statement);
                    throw error;
                }
                // Frees the shared statement for reuse
                deletionAdapter.release(statement);
                offlineDataDaoImpl.database.setTransactionSuccessful();
                return null;
            } finally {
                offlineDataDaoImpl.database.endTransaction();
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Removing by index after the row is gone keeps the in-memory list in step with the
            // database.
            recipes.remove(position);
            if(recipes.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyAnimation.playAnimation();
                recyclerView.setVisibility(View.GONE);
            }
            // Redraws every row, since the removed index shifts all rows after it.
            adapter.notifyDataSetChanged();
            Toast.makeText(context, "Delete Operation Successful", Toast.LENGTH_SHORT).show();
            super.onPostExecute(aVoid);

        }
    }
    /**
     * Deletes every saved recipe and all of their image files.
     */
    public class DeleteAllTask extends  AsyncTask<Void, Void, Void> {

        public DeleteAllTask(DismissRefreshClick dismissRefreshClick) {
        }

        @Override
        public void onCancelled() {
            Toast.makeText(saved_item.this, "Delete Operation Unsuccessful", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the database is cleared, emptying each recipe's image
            // directory in list order.
            for (int i = 0; i < recipes.size(); i++) {
                String path = recipes.get(i).imageUrl;
                deleteFiles(saved_item.this, path);
            }
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Clears all saved rows inside a transaction
            OfflineDataDaoImpl offlineDataDaoImpl = (OfflineDataDaoImpl) database;
            offlineDataDaoImpl.database.assertNotSuspendingTransaction();
            // The statement is acquired before the transaction begins. On error the transaction
            // ends without being marked successful, so the clear is rolled back; the statement is
            // then released and the error rethrown.
            SupportSQLiteStatement statement = offlineDataDaoImpl.clearAdapter.acquire();
            offlineDataDaoImpl.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                offlineDataDaoImpl.database.setTransactionSuccessful();
            } catch (Throwable error) {
                offlineDataDaoImpl.database.endTransaction();
                offlineDataDaoImpl.clearAdapter.release(statement);
                throw error;
            }
            offlineDataDaoImpl.database.endTransaction();
            // Frees the shared statement for reuse
            offlineDataDaoImpl.clearAdapter.release(statement);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // After clear the list is always empty, so this branch always shows the empty state.
            recipes.clear();
            if(recipes.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyAnimation.playAnimation();
                recyclerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            Toast.makeText(saved_item.this, "Delete Operation Successful", Toast.LENGTH_SHORT).show();
            super.onPostExecute(aVoid);
        }
    }
    public static void deleteFiles(saved_item activity, String imageUrl) {
        activity.deleteFilesIn(imageUrl);
    }
    /**
     * Deletes only the direct entries of the directory at imageUrl; the directory itself stays,
     * File.delete results are ignored, and a non-empty subdirectory is left in place. A null path,
     * or a path that is not a readable directory, deletes nothing.
     */
    public final void deleteFilesIn(String imageUrl) {
        File f = null;
        if (imageUrl != null) {
            f = new File(imageUrl);
            File[] contents = f.listFiles();
            if (contents != null && contents.length > 0) {
                for (int j = 0; j < contents.length; j++) {
                    contents[j].delete();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.saved_recipe_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing Menu activity in this task, if
                // there is one, and closes the activities above it.
                Intent intent = new Intent(this,Menu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.finish();
                break;
            // Delete all only opens a confirmation dialog; the deletion happens in the confirm
            // button's listener.
            case R.id.deleteAll:
                LayoutInflater inflater = LayoutInflater.from(saved_item.this);
                View alertView = inflater.inflate(R.layout.mydialog,null, false);

// on below line we are creating a new alert dialog builder.
                AlertDialog.Builder builder = new AlertDialog.Builder(saved_item.this);

// on below line we are setting a view to our alert dialog.
                builder.setView(alertView);

                final TextView title = alertView.findViewById(R.id.title);
                final TextView message = alertView.findViewById(R.id.message);
                final Button cancel = alertView.findViewById(R.id.cancel_btn);
                final Button confirm = alertView.findViewById(R.id.confirm_btn);
                confirm.setText("OK");
                cancel.setText("CANCEL");
                title.setText("Delete All");
                message.setText("Caution : This will erase all saved items");

// on below line we are creating our dialog and creating a variable for our dialog.
                final Dialog dialog  = builder.create();
                // A transparent background lets the custom layout draw its own shape; -1 and -2
                // are MATCH_PARENT width and WRAP_CONTENT height.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(-1, -2);

// on below line we are adding click listener for our cancel button.
                cancel.setOnClickListener(new DismissRefreshClick(saved_item.this, dialog));
                confirm.setOnClickListener(new DeleteSavedClick(saved_item.this, dialog));
                // The dismiss listener runs however the dialog closes, whether by either button or
                // by touching outside it.
                dialog.setOnDismissListener(new RefreshOnDismiss(saved_item.this));
                dialog.show();

                break;
        }
        // Unhandled items go to the superclass, and handled ones also pass through it.
        return super.onOptionsItemSelected(item);
    }

}

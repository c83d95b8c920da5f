/*
 * Room data-access object for the offline_data table: it holds one RoomDatabase and builds the
 * insert, delete, update and clear adapters against it. SaveRecipe writes one OfflineRecipe inside
 * a transaction through the insertion adapter, whose INSERT OR REPLACE overwrites any row that has
 * the same id. getAllRecipes runs a plain select and maps each row back into an OfflineRecipe,
 * passing the three list columns through C.a. Columns are found by name, so the reader depends on
 * the column names in the insert SQL, not on their order.
 */
package app.handlers;

import android.database.Cursor;

import c.f.b.c.k.C;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

public final  class OfflineDataDaoImpl  implements OfflineDataDao {
    /**
     * The database that every adapter and query in this class runs against; transactions and
     * cursors come from it.
     */
    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<OfflineRecipe> insertionAdapter;
   public final androidx.room.EntityDeletionOrUpdateAdapter<OfflineRecipe> deletionAdapter;
    public final androidx.room.SharedSQLiteStatement clearAdapter;


   public OfflineDataDaoImpl(RoomDatabase offlineDatabase){
       this.database = offlineDatabase;
       this.insertionAdapter = new OfflineDataInsertion(this, offlineDatabase);
       this.deletionAdapter = new OfflineDataDeletion(this, offlineDatabase);
       new OfflineDataUpdate(this, offlineDatabase);
       this.clearAdapter = new OfflineDataClearQuery(this, offlineDatabase);

   }

    /**
     * Stores one recipe in a transaction; recipeId 0 gets a new id.
     */
    @Override
    public void SaveRecipe(OfflineRecipe recipe) {
        // Fails fast if the caller is inside a Room suspending transaction, which this blocking
        // call must not join.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(recipe);
            // Marks the work for commit. If insert throws, this line is skipped and endTransaction
            // in the finally block rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row of offline_data into a new list. The query has no ORDER BY, so rows come in
     * whatever order SQLite returns them, and an empty table gives an empty list.
     */
    public List<OfflineRecipe> getAllRecipes() {
        final String _sql = "select * from offline_data";
        // Acquired with 0 arguments because the SQL has no placeholders; it is released in the
        // finally block so the pooled query object can be reused.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The null cancellation signal means this query cannot be cancelled.
        final Cursor _cursor = database.query(_statement, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is missing, so a renamed
            // column fails before any row is read.
            final int _cursorIndexOfId = c_2.a(_cursor, "id");
            final int _cursorIndexOfFoodName = c_2.a(_cursor, "food_name");
            final int _cursorIndexOfInstructionList = c_2.a(_cursor, "instructionList");
            final int _cursorIndexOfImagePaths = c_2.a(_cursor, "image_path");
            final int _cursorIndexOfAuthor = c_2.a(_cursor, "author_name");
            final int _cursorIndexOfIngredients = c_2.a(_cursor, "ingrident_list");
            final int _cursorIndexOfDuration = c_2.a(_cursor, "food_duration");
            final int _cursorIndexOfImage = c_2.a(_cursor, "image");
            final int _cursorIndexOfLikes = c_2.a(_cursor, "likes");
            final int _cursorIndexOfIntroduction = c_2.a(_cursor, "food_intro");
            final int _cursorIndexOfRating = c_2.a(_cursor, "rating");
            final int _cursorIndexOfImageUrl = c_2.a(_cursor, "image_url");
            final int _cursorIndexOfNutrition = c_2.a(_cursor, "food_nutrition_details");
            final int _cursorIndexOfSaveDate = c_2.a(_cursor, "saveDate");

            // Pre-sized to the cursor's row count so that adding the rows never grows the list.
            final List<OfflineRecipe> _result = new ArrayList<OfflineRecipe>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final OfflineRecipe _item;
                _item = new OfflineRecipe();
                // Values are read with the types the insertion binds: the id as int, saveDate as
                // long, the image as a blob and the other columns as text.
                _item.recipeId = _cursor.getInt(_cursorIndexOfId);
                _item.foodName = _cursor.getString(_cursorIndexOfFoodName);
                final String _tmpInstructionList;
                _tmpInstructionList = _cursor.getString(_cursorIndexOfInstructionList);

                // The stored text goes through C.a before it is assigned to the ArrayList field;
                // image_path and ingrident_list are handled the same way below.
                _item.instructionList = C.a(_tmpInstructionList);

                final String _tmpImagePaths;
                _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);

                _item.imagePaths = C.a(_tmpImagePaths);

                _item.authorName = _cursor.getString(_cursorIndexOfAuthor);

                final String _tmpIngrdients;
                _tmpIngrdients = _cursor.getString(_cursorIndexOfIngredients);

                _item.ingredientList = C.a(_tmpIngrdients);

                _item.foodDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.image = _cursor.getBlob(_cursorIndexOfImage);
                _item.likes = _cursor.getString(_cursorIndexOfLikes);
                _item.foodIntro = _cursor.getString(_cursorIndexOfIntroduction);
                _item.rating = _cursor.getString(_cursorIndexOfRating);
                _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.nutritionDetails = _cursor.getString(_cursorIndexOfNutrition);
                _item.saveDate =_cursor.getLong(_cursorIndexOfSaveDate);
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor and the pooled statement are both released even when a column lookup or a
            // read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The column lookup under the short name the reader above calls it by: Room's
     * CursorUtil.getColumnIndexOrThrow.
     */
    static final class c_2 {
        static int a(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }
    }
}

/*
 * Room adapter that deletes one offline_data row by id. Its bind routes Room's statement through
 * OfflineDataInsertion.Statement and fills the single placeholder with the recipe's recipeId.
 */
package app.handlers;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class OfflineDataDeletion extends androidx.room.EntityDeletionOrUpdateAdapter<OfflineRecipe> {


    public OfflineDataDeletion(OfflineDataDaoImpl offlineDataDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return c();
    }

    /**
     * The SQL that createQuery hands to Room.
     */
    public String c() {
        return "DELETE FROM `offline_data` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, OfflineRecipe offlineData) {
        a(new OfflineDataInsertion.Statement(statement), offlineData);
    }

    /**
     * Binds through OfflineDataInsertion.Statement, in the order of the query's placeholders.
     */
    public void a(OfflineDataInsertion.Statement statement, OfflineRecipe offlineData) {
        // Only the id matters here, so a recipe whose other fields are all null still removes its
        // row, and an id with no row deletes nothing.
        statement.a(1, offlineData.recipeId);
    }
}

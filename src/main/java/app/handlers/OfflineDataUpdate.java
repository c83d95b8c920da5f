/*
 * Room update adapter whose statement rewrites every column of the offline_data row that matches
 * an id. Its bind code mirrors OfflineDataInsertion: the same fourteen values in the same order,
 * through the same Statement wrapper, with nulls bound as NULL and the list fields passed through
 * C.a. A fifteenth value, the recipe's id again, fills the WHERE clause.
 */
package app.handlers;

import c.f.b.c.k.C;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class OfflineDataUpdate extends androidx.room.EntityDeletionOrUpdateAdapter<OfflineRecipe> {


    public OfflineDataUpdate(OfflineDataDaoImpl offlineDataDao, RoomDatabase database) {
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
        // With UPDATE OR REPLACE, setting id to a value that another row already holds would
        // delete that other row instead of failing. Here both id placeholders get the same
        // recipeId, so a row's key stays the same.
        return "UPDATE OR REPLACE `offline_data` SET `id` = ?,`food_name` = ?,`instructionList` = ?,`image_path` = ?,`author_name` = ?,`ingrident_list` = ?,`food_duration` = ?,`image` = ?,`likes` = ?,`food_intro` = ?,`rating` = ?,`image_url` = ?,`food_nutrition_details` = ?,`saveDate` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, OfflineRecipe offlineData) {
        a(new OfflineDataInsertion.Statement(statement), offlineData);
    }

    /**
     * Binds through OfflineDataInsertion.Statement, in the order of the query's placeholders.
     */
    public void a(OfflineDataInsertion.Statement statement, OfflineRecipe offlineData) {

        // Unlike the insert, 0 is bound as it is, so a recipe with id 0 only updates a row whose
        // id is 0.
        statement.a(1, offlineData.recipeId);
        if (offlineData.foodName == null){
            statement.a(2);
        }else {
            statement.a(2, offlineData.foodName);
        }
        String instructionList = C.a(offlineData.instructionList);
        if (instructionList == null){
            statement.a(3);
        }else {
            statement.a(3, instructionList);
        }
        String imagePaths = C.a(offlineData.imagePaths);
        if (imagePaths == null){
            statement.a(4);
        }else {
            statement.a(4, imagePaths);
        }
        if (offlineData.authorName == null){
            statement.a(5);
        }else {
            statement.a(5, offlineData.authorName);
        }
        String ingridentList = C.a(offlineData.ingredientList);
        if (ingridentList == null){
            statement.a(6);
        }else {
            statement.a(6, ingridentList);
        }
        if (offlineData.foodDuration == null){
            statement.a(7);
        }else {
            statement.a(7, offlineData.foodDuration);
        }

        if (offlineData.image == null){
            statement.a(8);
        }else {
            statement.a(8, offlineData.image);
        }

        if (offlineData.likes == null){
            statement.a(9);
        }else {
            statement.a(9, offlineData.likes);
        }

        if (offlineData.foodIntro == null){
            statement.a(10);
        }else {
            statement.a(10, offlineData.foodIntro);
        }

        if (offlineData.rating == null){
            statement.a(11);
        }else {
            statement.a(11, offlineData.rating);
        }

        if (offlineData.imageUrl == null){
            statement.a(12);
        }else {
            statement.a(12, offlineData.imageUrl);
        }

        if (offlineData.nutritionDetails == null){
            statement.a(13);
        }else {
            statement.a(13, offlineData.nutritionDetails);
        }
        // saveDate has no null branch because it is a primitive and is always bound.
        statement.a(14, offlineData.saveDate);
        // Index 15 is the WHERE id = ? placeholder; an id with no matching row updates nothing.
        statement.a(15, offlineData.recipeId);
    }

}

/*
 * Room insertion adapter for offline_data. Room takes the SQL from createQuery and calls bind once
 * per recipe; bind wraps the raw statement in the nested Statement class and sets all fourteen
 * columns by position. Nullable fields are bound as SQL NULL when they are null, and each of the
 * three list fields goes through C.a first, with a null result also stored as NULL. Because the
 * statement is INSERT OR REPLACE, a recipe whose id already exists overwrites that row instead of
 * failing.
 */
package app.handlers;

import c.f.b.c.k.C;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class OfflineDataInsertion extends androidx.room.EntityInsertionAdapter<OfflineRecipe> {


    public OfflineDataInsertion(OfflineDataDaoImpl offlineDataDao, RoomDatabase database) {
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
        // The placeholder order fixes the indices used in a(): 1 is id and 14 is saveDate, so a
        // new column has to be added in both places at the same position.
        return "INSERT OR REPLACE INTO `offline_data` (`id`,`food_name`,`instructionList`,`image_path`,`author_name`,`ingrident_list`,`food_duration`,`image`,`likes`,`food_intro`,`rating`,`image_url`,`food_nutrition_details`,`saveDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, OfflineRecipe offlineData) {
        a(new OfflineDataInsertion.Statement(statement), offlineData);
    }

    /**
     * Binds through OfflineDataInsertion.Statement, in the order of the query's placeholders.
     */
    public void a(OfflineDataInsertion.Statement statement, OfflineRecipe offlineData) {
        // An id of 0 becomes NULL through nullif, so the row gets a generated id
        statement.a(1, offlineData.recipeId);
        // Each nullable field follows this pattern because Android's SQLite bindString and
        // bindBlob reject null, so nulls have to go through bindNull.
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

        // The image goes through the byte[] overload, so it is stored as a BLOB.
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
        // saveDate is a primitive long, so it is always bound and never NULL; a recipe built with
        // the no-argument constructor stores 0.
        statement.a(14, offlineData.saveDate);

    }

    /**
     * The statement as the bind code of the three adapters calls it: a(i) binds NULL, and a(i, value)
     * binds a long, a String or a byte[], by the value's type.
     */
    public static final class Statement {
        public final SupportSQLiteStatement statement;

        public Statement(SupportSQLiteStatement statement) {
            this.statement = statement;
        }

        /**
         * Positions start at 1, matching SQLite's placeholder numbering.
         */
        public void a(int index) {
            statement.bindNull(index);
        }

        /**
         * An int argument such as recipeId widens to this long overload.
         */
        public void a(int index, long value) {
            statement.bindLong(index, value);
        }

        public void a(int index, String value) {
            statement.bindString(index, value);
        }

        public void a(int index, byte[] value) {
            statement.bindBlob(index, value);
        }
    }
}

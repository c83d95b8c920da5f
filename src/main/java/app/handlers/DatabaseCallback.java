/*
 * Room open-helper delegate for Database_Impl: it creates, drops and checks the single
 * offline_data table and passes lifecycle events on to the database's registered callbacks. Room's
 * open helper calls these hooks around creating, migrating, validating and opening the file. The
 * table shape is written twice, once as SQL in createAllTables and once as expected TableInfo in
 * onValidateSchema, and the two must agree.
 */
package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pelrotix.cookit.Database_Impl;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseCallback extends androidx.room.RoomOpenHelper.Delegate {
    /**
     * Owner whose callbacks list and onDatabaseOpened are used by the lifecycle hooks.
     */
    public final Database_Impl database;

    public DatabaseCallback(Database_Impl database, int version) {
        // The version goes to Room's delegate, which compares it with the version on disk when
        // deciding whether to migrate.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the map in onValidateSchema, or
        // validation reports a mismatch. Only id and saveDate are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `food_name` TEXT, `instructionList` TEXT, `image_path` TEXT, `author_name` TEXT, `ingrident_list` TEXT, `food_duration` TEXT, `image` BLOB, `likes` TEXT, `food_intro` TEXT, `rating` TEXT, `image_url` TEXT, `food_nutrition_details` TEXT, `saveDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, however often this runs. This hash must
        // change together with the schema above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfa9be0efb9e507b6d2ae18110447885')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only offline_data is dropped and room_master_table stays. Callbacks hear of the
        // destructive migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `offline_data`");
        // The callbacks list may be null, so each notify loop in this class checks for null before
        // iterating.
        if (this.database.getCallbacks() != null) {
            int _size = this.database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.getCallbacks().get(_i).onDestructiveMigration(_db);
            }
        }
    }

    /**
     * Nothing needs doing after migrations.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Runs once, after the tables are first created; notifies each callback, when there are any.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        if (this.database.getCallbacks() != null) {
            int _size = this.database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.getCallbacks().get(_i).onCreate(_db);
            }
        }
    }

    /**
     * Hands the open database to Database_Impl (and its invalidation tracker), then notifies each
     * callback, when there are any.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        this.database.onDatabaseOpened(_db);
        if (this.database.getCallbacks() != null) {
            int _size = this.database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.getCallbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Trigger names are all collected first and dropped only after the cursor is closed, so
        // the catalog is not changed while it is being read.
        List<String> _dropSql = new ArrayList<>();
        Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (_cursor.moveToNext()) {
                _dropSql.add(_cursor.getString(0));
            }
        } finally {
            _cursor.close();
        }
        for (String _drop : _dropSql) {
            // Only triggers with this prefix are dropped and any others stay. createAllTables here
            // makes no triggers.
            if (_drop.startsWith("room_fts_content_sync_")) {
                _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
            }
        }
    }

    @Override
    public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of offline_data. Each column gives name, type, not-null flag, primary-key
        // position (1 for id, 0 for the rest) and no default.
        HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<>(14);
        _columnsOffline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOffline.put("food_name", new TableInfo.Column("food_name", "TEXT", false, 0, null, 1));
        _columnsOffline.put("instructionList", new TableInfo.Column("instructionList", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        _columnsOffline.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
        _columnsOffline.put("ingrident_list", new TableInfo.Column("ingrident_list", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_duration", new TableInfo.Column("food_duration", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        _columnsOffline.put("likes", new TableInfo.Column("likes", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_intro", new TableInfo.Column("food_intro", "TEXT", false, 0, null, 1));
        _columnsOffline.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_nutrition_details", new TableInfo.Column("food_nutrition_details", "TEXT", false, 0, null, 1));
        _columnsOffline.put("saveDate", new TableInfo.Column("saveDate", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so both sets start empty.
        HashSet<TableInfo.ForeignKey> _foreignKeysOffline = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesOffline = new HashSet<>(0);
        TableInfo _infoOffline = new TableInfo("offline_data", _columnsOffline, _foreignKeysOffline, _indicesOffline);

        // Reads the table's current shape from the open database, for comparison with the expected
        // shape.
        TableInfo _existingOffline = TableInfo.read(_db, "offline_data");
        boolean _matches;
        // Comparison runs in order: name, columns, foreign keys, indices. The first difference
        // sets the result to false and skips the remaining checks.
        if (_infoOffline == _existingOffline) {
            _matches = true;
        } else if (_infoOffline.name != null ? !_infoOffline.name.equals(_existingOffline.name) : _existingOffline.name != null) {
            _matches = false;
        } else if (_infoOffline.columns != null ? !_infoOffline.columns.equals(_existingOffline.columns) : _existingOffline.columns != null) {
            _matches = false;
        } else if (_infoOffline.foreignKeys != null ? !_infoOffline.foreignKeys.equals(_existingOffline.foreignKeys) : _existingOffline.foreignKeys != null) {
            _matches = false;
        } else if (_infoOffline.indices == null || _existingOffline.indices == null) {
            // Indices are only compared when both sides have them
            _matches = true;
        } else {
            _matches = _infoOffline.indices.equals(_existingOffline.indices);
        }
        if (!_matches) {
            // The message holds both the expected and the found shape, so a failed validation
            // shows exactly what differs.
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "offline_data(org.pelrotix.cookit.Offline).\n Expected:\n" + _infoOffline + "\n Found:\n" + _existingOffline);
        }
        // A null message on success, since there is nothing to report.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
    }
}

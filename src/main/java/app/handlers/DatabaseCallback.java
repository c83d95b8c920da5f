package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pelrotix.cookit.Database_Impl;

/**
 * Creates, drops and checks the `offline_data` table; the CREATE statement and the expected
 * columns in e() must stay in step, or the check reports a mismatch.
 */
public class DatabaseCallback extends b.u.s.a_2 {
    public final Database_Impl database;

    public DatabaseCallback(Database_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * IF NOT EXISTS makes a rerun on an existing database a no-op.
     */
    @Override
    public void a(b.w.a.b_2 _db) {
        ((b.w.a.a.c_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `offline_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `food_name` TEXT, `instructionList` TEXT, `image_path` TEXT, `author_name` TEXT, `ingrident_list` TEXT, `food_duration` TEXT, `image` BLOB, `likes` TEXT, `food_intro` TEXT, `rating` TEXT, `image_url` TEXT, `food_nutrition_details` TEXT, `saveDate` INTEGER NOT NULL)");
        b.w.a.a.c_2 c2 = (b.w.a.a.c_2) _db;
        c2.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps a single row, id 42, holding the schema's identity hash; INSERT OR REPLACE
        // overwrites it on rerun.
        c2.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfa9be0efb9e507b6d2ae18110447885')");
    }

    /**
     * Drops the table, then notifies each entry of g, when g is set, in list order.
     */
    @Override
    public void b(b.w.a.b_2 _db) {
        ((b.w.a.a.c_2) _db).b.execSQL("DROP TABLE IF EXISTS `offline_data`");
        if (this.database.g != null) {
            int _size = this.database.g.size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.g.get(_i).b(_db);
            }
        }
    }

    @Override
    public void c(b.w.a.b_2 _db) {
    }

    /**
     * Removes only triggers whose names start with room_fts_content_sync_; other triggers stay.
     */
    @Override
    public void d(b.w.a.b_2 _db) {
        // Names are collected and the cursor closed before any DROP runs, so no drop happens while
        // the cursor is open.
        List<String> _dropSql = new ArrayList<>();
        Cursor _cursor = ((b.w.a.a.c_2) _db).b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (_cursor.moveToNext()) {
                _dropSql.add(_cursor.getString(0));
            }
        } finally {
            _cursor.close();
        }
        for (String _drop : _dropSql) {
            if (_drop.startsWith("room_fts_content_sync_")) {
                b.w.a.a.c_2 c2 = (b.w.a.a.c_2) _db;
                c2.b.execSQL(c.c.a.a.a_2.a("DROP TRIGGER IF EXISTS ", _drop));
            }
        }
    }

    @Override
    public b.u.s.b_2 e(b.w.a.b_2 _db) {
        HashMap<String, b.u.b.c_2.a_2> _columnsOffline = new HashMap<>(14);
        // id is the only primary-key column; id and saveDate are the only not-null columns,
        // matching the CREATE statement.
        _columnsOffline.put("id", new b.u.b.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOffline.put("food_name", new b.u.b.c_2.a_2("food_name", "TEXT", false, 0, null, 1));
        _columnsOffline.put("instructionList", new b.u.b.c_2.a_2("instructionList", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image_path", new b.u.b.c_2.a_2("image_path", "TEXT", false, 0, null, 1));
        _columnsOffline.put("author_name", new b.u.b.c_2.a_2("author_name", "TEXT", false, 0, null, 1));
        _columnsOffline.put("ingrident_list", new b.u.b.c_2.a_2("ingrident_list", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_duration", new b.u.b.c_2.a_2("food_duration", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image", new b.u.b.c_2.a_2("image", "BLOB", false, 0, null, 1));
        _columnsOffline.put("likes", new b.u.b.c_2.a_2("likes", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_intro", new b.u.b.c_2.a_2("food_intro", "TEXT", false, 0, null, 1));
        _columnsOffline.put("rating", new b.u.b.c_2.a_2("rating", "TEXT", false, 0, null, 1));
        _columnsOffline.put("image_url", new b.u.b.c_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsOffline.put("food_nutrition_details", new b.u.b.c_2.a_2("food_nutrition_details", "TEXT", false, 0, null, 1));
        _columnsOffline.put("saveDate", new b.u.b.c_2.a_2("saveDate", "INTEGER", true, 0, null, 1));
        HashSet<b.u.b.c_2.b_2> _foreignKeysOffline = new HashSet<>(0);
        HashSet<b.u.b.c_2.d_2> _indicesOffline = new HashSet<>(0);
        b.u.b.c_2 _infoOffline = new b.u.b.c_2("offline_data", _columnsOffline, _foreignKeysOffline, _indicesOffline);
        b.w.a.a.c_2 c2 = (b.w.a.a.c_2) _db;

        // Columns as they exist in the database
        Cursor _columnCursor = c2.b(c.c.a.a.a_2.a("PRAGMA table_info(`", "offline_data", "`)"));
        Map<String, b.u.b.c_2.a_2> _columnsExisting = new HashMap<>();
        try {
            // A missing table yields no rows and leaves this map empty.
            if (_columnCursor.getColumnCount() > 0) {
                int _nameIndex = _columnCursor.getColumnIndex("name");
                int _typeIndex = _columnCursor.getColumnIndex("type");
                int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                int _pkIndex = _columnCursor.getColumnIndex("pk");
                int _defaultIndex = _columnCursor.getColumnIndex("dflt_value");
                while (_columnCursor.moveToNext()) {
                    String _name = _columnCursor.getString(_nameIndex);
                    String _type = _columnCursor.getString(_typeIndex);
                    boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                    int _pk = _columnCursor.getInt(_pkIndex);
                    String _default = _columnCursor.getString(_defaultIndex);
                    _columnsExisting.put(_name, new b.u.b.c_2.a_2(_name, _type, _notNull, _pk, _default, 2));
                }
            }
        } finally {
            _columnCursor.close();
        }

        // Foreign keys as they exist in the database
        Set<b.u.b.c_2.b_2> _foreignKeysExisting = new HashSet<>();
        Cursor _foreignKeyCursor = c2.b("PRAGMA foreign_key_list(`" + "offline_data" + "`)");
        try {
            int _idIndex = _foreignKeyCursor.getColumnIndex("id");
            int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
            int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
            int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
            int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
            List<b.u.b.c_2.c_3> _mappings = b.u.b.c_2.a(_foreignKeyCursor);
            int _count = _foreignKeyCursor.getCount();
            for (int _i = 0; _i < _count; _i++) {
                _foreignKeyCursor.moveToPosition(_i);
                // A composite key spans several rows with the same id; only its seq 0 row creates
                // an entry, e.g. a two-column key adds one entry with both columns.
                if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                    int _id = _foreignKeyCursor.getInt(_idIndex);
                    List<String> _fromColumns = new ArrayList<>();
                    List<String> _toColumns = new ArrayList<>();
                    for (b.u.b.c_2.c_3 _mapping : _mappings) {
                        if (_mapping.a == _id) {
                            _fromColumns.add(_mapping.c);
                            _toColumns.add(_mapping.d);
                        }
                    }
                    _foreignKeysExisting.add(new b.u.b.c_2.b_2(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                            _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                }
            }
        } finally {
            _foreignKeyCursor.close();
        }

        // Indices as they exist in the database; null when they cannot be read
        Cursor _indexCursor = c2.b("PRAGMA index_list(`" + "offline_data" + "`)");
        HashSet<b.u.b.c_2.d_2> _indicesExisting = null;
        try {
            int _nameIndex = _indexCursor.getColumnIndex("name");
            int _originIndex = _indexCursor.getColumnIndex("origin");
            int _uniqueIndex = _indexCursor.getColumnIndex("unique");
            if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                HashSet<b.u.b.c_2.d_2> _indices = new HashSet<>();
                boolean _complete = true;
                while (_indexCursor.moveToNext()) {
                    // Only indices with origin "c", made by CREATE INDEX, are compared; those from
                    // UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(_indexCursor.getString(_originIndex))) {
                        continue;
                    }
                    b.u.b.c_2.d_2 _index = b.u.b.c_2.a(c2, _indexCursor.getString(_nameIndex),
                            _indexCursor.getInt(_uniqueIndex) == 1);
                    // One unreadable index makes the whole set null, which skips the index
                    // comparison.
                    if (_index == null) {
                        _complete = false;
                        break;
                    }
                    _indices.add(_index);
                }
                if (_complete) {
                    _indicesExisting = _indices;
                }
            }
        } finally {
            _indexCursor.close();
        }

        b.u.b.c_2 _existingOffline = new b.u.b.c_2("offline_data", _columnsExisting, _foreignKeysExisting, _indicesExisting);
        boolean _matches;
        // Fields are compared in turn with null-aware equality; the first difference fails the
        // check.
        if (_infoOffline == _existingOffline) {
            _matches = true;
        } else if (_infoOffline.a != null ? !_infoOffline.a.equals(_existingOffline.a) : _existingOffline.a != null) {
            _matches = false;
        } else if (_infoOffline.b != null ? !_infoOffline.b.equals(_existingOffline.b) : _existingOffline.b != null) {
            _matches = false;
        } else if (_infoOffline.c_4 != null ? !_infoOffline.c_4.equals(_existingOffline.c_4) : _existingOffline.c_4 != null) {
            _matches = false;
        } else if (_infoOffline.d == null || _existingOffline.d == null) {
            // Indices are only compared when both sides have them
            _matches = true;
        } else {
            _matches = _infoOffline.d.equals(_existingOffline.d);
        }
        if (!_matches) {
            // The message names the table and prints both descriptions.
            return new b.u.s.b_2(false, "offline_data(org.pelrotix.cookit.Offline).\n Expected:\n" + _infoOffline + "\n Found:\n" + _existingOffline);
        }
        return new b.u.s.b_2(true, null);
    }
}

/*
 * Concrete Room database that Database.getDatabase loads by name. It supplies the SQLite open
 * helper, an invalidation tracker for the offline_data table, a lazily created DAO, and a way to
 * empty that table. DatabaseCallback is given this object inside the RoomOpenHelper and handles
 * open events. It uses getCallbacks and onDatabaseOpened to reach RoomDatabase state that is
 * otherwise protected.
 */
package org.pelrotix.cookit;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.handlers.DatabaseCallback;
import app.handlers.OfflineDataDao;
import app.handlers.OfflineDataDaoImpl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Volatile so that the unlocked first check in getDao sees a DAO fully published by another
  // thread.
  public volatile OfflineDataDao _offlineDataDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
    // The two strings are passed as Room's identity and legacy hashes, which RoomOpenHelper
    // compares with those stored in the database file when it opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DatabaseCallback(this, 6), "cfa9be0efb9e507b6d2ae18110447885", "289ac0ce16f1b08beb83081023c0d795");
    final Context context = configuration.context;
    final String name = configuration.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
    // The factory from the configuration builds the helper; no file is opened until a readable or
    // writable database is requested.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so only direct writes to offline_data notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_data");
  }

  @Override
  public OfflineDataDao getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_offlineDataDao != null) {
      return _offlineDataDao;
    } else {
      synchronized(this) {
        if(_offlineDataDao == null) {
          _offlineDataDao = new OfflineDataDaoImpl(this);
        }
        return _offlineDataDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the configuration built in getDatabase
    // disallows main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in finally commits only if
      // setTransactionSuccessful was reached, so an exception rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * The callbacks and the open step are protected in RoomDatabase; DatabaseCallback, in another
   * package, reaches them through these two.
   */
  public java.util.List<androidx.room.RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  // Stores the opened database in RoomDatabase's mDatabase and starts the invalidation tracker on
  // it; the tracker cannot report table changes until this has run.
  public void onDatabaseOpened(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }
}

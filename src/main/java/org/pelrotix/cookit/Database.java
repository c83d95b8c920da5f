/*
 * Provides one shared instance of the Room database named offline_db, which exposes a single DAO
 * for offline data. Instead of calling Room's builder, getDatabase builds a DatabaseConfiguration
 * by hand. It then loads the generated Database_Impl class by a name derived from this class and
 * calls init on it, and Room then asks that subclass for its open helper and invalidation tracker.
 * The first successful call fixes the instance, and later calls return it whatever Context they
 * pass.
 */
package org.pelrotix.cookit;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import app.handlers.OfflineDataDao;

import java.util.concurrent.Executor;

public abstract class Database extends RoomDatabase {
    /**
     * Stays null until the first successful getDatabase call; this code never resets it.
     */
    public static Database instance;
    public abstract OfflineDataDao getDao();

    /**
     * Builds the "offline_db" database once and instantiates its generated implementation.
     */
    public static Database getDatabase(final Context context){
        // Only the first call builds anything; the contexts passed to later calls are ignored.
        if (instance == null){
            // The application context outlives any single Activity, so the stored database does
            // not keep the caller's screen alive.
            Context applicationContext = context.getApplicationContext();
            if ("offline_db".trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            // AUTOMATIC is turned into a concrete mode by resolveJournalMode before it goes into
            // the configuration.
            RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
            // No migrations are registered here.
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            // The same IO executor is passed for both the query and the transaction slots of the
            // configuration.
            Executor ioExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();
            androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory openHelperFactory = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory();
            // Main-thread queries are disallowed in this configuration, so
            // Database_Impl.clearAllTables throws if it is called on the UI thread.
            DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, "offline_db", openHelperFactory, migrationContainer, null, false,
                    resolveJournalMode(journalMode, applicationContext), ioExecutor, ioExecutor, false, false, true, null, null, null);
            // The class name is derived from Database's own name. With package
            // "org.pelrotix.cookit", the substring is "Database", which becomes "Database_Impl"
            // and loads as "org.pelrotix.cookit.Database_Impl".
            String packageName = Database.class.getPackage().getName();
            String canonicalName = Database.class.getCanonicalName();
            // If Database were nested in another class, the remainder would contain dots, and
            // replace would turn them into underscores before "_Impl" is appended.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                    + "_Impl";
            Object created;
            try {
                // newInstance uses Database_Impl's public no-argument constructor; each reflective
                // failure below is rethrown as an unchecked RuntimeException that names the class.
                created = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for "
                        + Database.class.getCanonicalName() + ". " + implName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor"
                        + Database.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of "
                        + Database.class.getCanonicalName());
            }
            RoomDatabase database = (RoomDatabase) created;
            // init hands the configuration to Room, which calls Database_Impl.createOpenHelper and
            // createInvalidationTracker.
            database.init(configuration);
            // Assigned only after init returns, so a failure above leaves instance null and the
            // next call tries again.
            instance = (Database) database;
        }
        return instance;
    }

    /**
     * AUTOMATIC resolves as Room's builder resolves it: write-ahead logging, or TRUNCATE on a
     * low-RAM device.
     */
    static RoomDatabase.JournalMode resolveJournalMode(RoomDatabase.JournalMode journalMode, Context context) {
        // Any explicit mode passes through unchanged; only AUTOMATIC is resolved.
        if (journalMode != RoomDatabase.JournalMode.AUTOMATIC) {
            return journalMode;
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager also falls through to TRUNCATE; only a non-null manager that
        // reports a normal-RAM device gets write-ahead logging.
        if (manager != null && !manager.isLowRamDevice()) {
            return RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        }
        return RoomDatabase.JournalMode.TRUNCATE;
    }
}

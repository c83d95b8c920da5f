package org.pelrotix.cookit;

import android.content.Context;

import b.u.r;
import b.w.a.a.f_2;

import app.handlers.OfflineDataDao;

import java.util.concurrent.Executor;

public abstract class Database extends r {
    public static Database instance;
    public abstract OfflineDataDao getDao();

    /**
     * Builds the "offline_db" database once and instantiates its generated implementation.
     */
    public static Database getDatabase(final Context context){
        // Builds the database once and then returns the same instance on every later call.
        if (instance == null){
            // Uses the application context so the long-lived singleton keeps no reference to the
            // caller's activity.
            Context applicationContext = context.getApplicationContext();
            if ("offline_db".trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            r.b_2 journalMode = r.b_2.AUTOMATIC;
            r.c_2 migrationContainer = new r.c_2();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioExecutor = b.c.a.a.c_2.b;
            f_2 openHelperFactory = new f_2();
            b.u.a_2 configuration = new b.u.a_2(applicationContext, "offline_db", openHelperFactory, migrationContainer, null, false,
                    journalMode.a(applicationContext), ioExecutor, ioExecutor, false, false, true, null, null, null);
            // The class name is derived from Database's own name. With package
            // "org.pelrotix.cookit", the substring is "Database", which becomes "Database_Impl"
            // and loads as "org.pelrotix.cookit.Database_Impl".
            String packageName = Database.class.getPackage().getName();
            String canonicalName = Database.class.getCanonicalName();
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                    + "_Impl";
            Object created;
            // Reflection needs Database_Impl to keep this exact name and a public no-argument
            // constructor. Otherwise a RuntimeException is thrown below.
            try {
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
            r database = (r) created;
            database.b(configuration);
            // Assigned only after every step above succeeds. If any step throws, instance stays
            // null and the next call tries again.
            instance = (Database) database;
        }
        return instance;
    }
}

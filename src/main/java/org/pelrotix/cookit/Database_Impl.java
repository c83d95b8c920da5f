package org.pelrotix.cookit;

import android.content.Context;

import b.u.g_2;
import b.u.s;

import app.handlers.DatabaseCallback;
import app.handlers.OfflineDataDao;
import app.handlers.OfflineDataDaoImpl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // volatile lets getDao's unlocked first check see a fully constructed DAO that another thread
  // published.
  public volatile OfflineDataDao _offlineDataDao;

  @Override
  public b.w.a.c_2 a(final b.u.a_2 configuration) {
    final s _openCallback = new s(configuration, new DatabaseCallback(this, 6), "cfa9be0efb9e507b6d2ae18110447885", "289ac0ce16f1b08beb83081023c0d795");
    final Context context = configuration.b;
    final String name = configuration.c;
    // Checked before the helper configuration is built from this context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.w.a.c_2.b_2 _sqliteConfig = new b.w.a.c_2.b_2(context, name, _openCallback);
    final b.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, and "offline_data" is the only table name passed.
    return new g_2(this, _shadowTablesMap, _viewTables, "offline_data");
  }

  @Override
  public OfflineDataDao getDao() {
    if (_offlineDataDao != null) {
      return _offlineDataDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a DAO.
      synchronized(this) {
        if(_offlineDataDao == null) {
          _offlineDataDao = new OfflineDataDaoImpl(this);
        }
        return _offlineDataDao;
      }
    }
  }
}

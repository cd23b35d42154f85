/*
 * Room opens the file through createOpenHelper. On the first run, RoomOpenHelper creates the
 * schema. On every open, it checks the stored identity string. On a destructive migration, it
 * calls dropAllTables. When the file opens, the handle is stored and the invalidation tracker from
 * createInvalidationTracker is bound to it, which is what lets Room's LiveData queries re-run
 * after writes to TemplatePage. clearAllTables empties the table away from the main thread, and
 * templatePageDao lazily builds one DAO that every caller shares.
 */
package com.sollario.reader_sdk.component.object.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sollario.reader_sdk.component.object.db.dao.TemplatePageDao;
import com.sollario.reader_sdk.component.object.db.dao.TemplatePageDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * ReaderDatabase as Room's generator would write it, by hand: version 1, one table, the
 * TemplatePage columns in the order TemplatePageDao_Impl binds them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderDatabase_Impl extends ReaderDatabase {
  // Assigned at most once, under the lock in templatePageDao; volatile, so a thread that reads it
  // as non-null also sees a fully constructed DAO.
  private volatile TemplatePageDao _templatePageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; a file at another version goes through Room's
    // migration path, which calls dropAllTables when that migration is destructive.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The INTEGER NOT NULL columns reject nulls, and id is TEXT NOT NULL and the primary key,
        // so a second row with an id already stored conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TemplatePage` (`level` TEXT, `section` TEXT, `articles` TEXT, `mAdverts` TEXT, `isFullPage` INTEGER NOT NULL, `platformId` INTEGER NOT NULL, `originalTemplateName` TEXT, `templateName` TEXT, `sectionColour` TEXT, `orderBy` INTEGER NOT NULL, `isSectionPage` TEXT, `mPuzzles` TEXT, `mHyperlinks` TEXT, `appendToUrl` TEXT, `external` INTEGER NOT NULL, `interactive` INTEGER NOT NULL, `disableDoubleTap` INTEGER NOT NULL, `disableLoadInAdvance` INTEGER NOT NULL, `pullout` INTEGER NOT NULL, `isPage0` INTEGER NOT NULL, `customUniqueId` TEXT, `author` TEXT, `customArticleId` TEXT, `loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, `mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, `thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `id` TEXT NOT NULL, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity string that is passed to RoomOpenHelper below; Room compares
        // them on open, so changing one without the other makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'reader-v1-templatepage')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only TemplatePage is dropped; room_master_table stays, and createAllTables rewrites its
        // row when the schema is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS `TemplatePage`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the tracker bound before the registered callbacks run, so a
        // callback that works through Room finds the database ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "reader-v1-templatepage", "reader-v1-templatepage");
    // The file name comes from the builder's configuration; Room passes a null name for an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only TemplatePage is watched, with no shadow tables or views, so any write to it marks that
    // table's observers stale.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TemplatePage");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since it deletes, checkpoints and vacuums
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TemplatePage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM come after the transaction has ended because SQLite refuses
      // VACUUM inside a transaction; the inTransaction check skips it when an enclosing
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TemplatePageDao templatePageDao() {
    // Double-checked creation: later calls return through the unlocked read, and the second check
    // under the lock stops two threads from each building a DAO.
    if (_templatePageDao != null) {
      return _templatePageDao;
    } else {
      synchronized(this) {
        if (_templatePageDao == null) {
          _templatePageDao = new TemplatePageDao_Impl(this);
        }
        return _templatePageDao;
      }
    }
  }
}

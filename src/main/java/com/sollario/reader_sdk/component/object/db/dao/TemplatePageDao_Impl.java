/*
 * Stores TemplatePage objects in the TemplatePage SQLite table through Room and rebuilds them from
 * query cursors. The constructor builds four statement adapters that bind one entity into 54
 * placeholders in a fixed column order. The write methods run those adapters between
 * beginTransaction, setTransactionSuccessful and endTransaction on the shared __db, and several
 * overrides run the parent class's own method body inside one such transaction. Fixed SELECT
 * methods copy every column into a new TemplatePage per row. Raw-query methods share one converter
 * that tolerates missing columns, and two of them return LiveData that re-queries when watched
 * tables change.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.object.content.template.TemplatePage;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends the abstract TemplatePageDao and receives its RoomDatabase once, in the constructor.
 * Every adapter and query afterwards goes through that same database, so an instance stays tied to
 * one database for its lifetime. The annotation silences unchecked and deprecation warnings for
 * the whole class, including the raw SupportSQLiteQuery helpers and Room utilities used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplatePageDao_Impl extends TemplatePageDao {
  // The single database handle that all methods share. Each write method calls beginTransaction,
  // calls setTransactionSuccessful only after its work returns, and calls endTransaction in a
  // finally block. If the work throws first, endTransaction runs without the success mark and
  // SQLite rolls the changes back, so a half-finished batch never stays in the table.
  private final RoomDatabase __db;

  // Writes new rows with INSERT OR IGNORE. When a row breaks a uniqueness constraint, such as an
  // id that already exists, SQLite skips it without throwing and the stored row keeps its old
  // values. Both insert overloads use this adapter, and nothing else does.
  private final EntityInsertionAdapter<TemplatePage> __insertionAdapterOfTemplatePage;

  // Removes rows matched by the id column alone. Every other field of the passed entity is
  // ignored, so a TemplatePage that carries only the right id is enough to delete the stored row.
  private final EntityDeletionOrUpdateAdapter<TemplatePage> __deletionAdapterOfTemplatePage;

  // Rewrites every column of the row whose id matches, using UPDATE OR REPLACE. It never adds a
  // row: when no stored row has that id, the statement changes nothing. Both replace overloads use
  // this adapter.
  private final EntityDeletionOrUpdateAdapter<TemplatePage> __updateAdapterOfTemplatePage;

  // Pairs a plain INSERT with a plain UPDATE for the list upsert. Room's upsertion adapter tries
  // the insert first; when SQLite reports a unique-constraint violation, it runs the update for
  // that entity instead. Each item therefore ends up stored, whether or not its id existed before.
  private final EntityUpsertionAdapter<TemplatePage> __upsertionAdapterOfTemplatePage;

  // Stores the database and builds the adapters; no statement runs here. Each adapter supplies its
  // SQL text through createQuery and fills the placeholders through bind. The bind order must
  // match the column order in that SQL exactly: a shift by one would write each value into its
  // neighbour's column without any error, because most columns are text.
  public TemplatePageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplatePage = new EntityInsertionAdapter<TemplatePage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 54 columns against 54 placeholders. A column's position in this list is the index
        // bind uses: level is 1, id is 42 and lastModified is 54. Because of OR IGNORE, a
        // duplicate key raises no error, which is why insertAndReturnId reports -1 for a skipped
        // row instead of throwing.
        return "INSERT OR IGNORE INTO `TemplatePage` (`level`,`section`,`articles`,`mAdverts`,`isFullPage`,`platformId`,`originalTemplateName`,`templateName`,`sectionColour`,`orderBy`,`isSectionPage`,`mPuzzles`,`mHyperlinks`,`appendToUrl`,`external`,`interactive`,`disableDoubleTap`,`disableLoadInAdvance`,`pullout`,`isPage0`,`customUniqueId`,`author`,`customArticleId`,`loadedSafely`,`mediaObjects`,`mediaObjectsFileName`,`mediaObjectsUrl`,`pageFileName`,`preview`,`suggestDoublePageMode`,`thumbnailFileName`,`thumbnailUrl`,`thumbsPageId`,`viewId`,`editionGuid`,`name`,`pageCount`,`pageNum`,`parentPage`,`uniqueId`,`iosPid`,`id`,`displayName`,`contentDir`,`contentType`,`fileName`,`isBookmarked`,`isDownloaded`,`pageType`,`url`,`key`,`isFromZip`,`isEncrypted`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 54 placeholders from one entity, calling each getter once per column. Nullable
      // strings get bindNull when the getter returns null and bindString otherwise. Flags become 1
      // or 0, and numeric getters go through bindLong. List and enum fields first pass through a
      // Converters method, and the column gets NULL when that method returns null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplatePage entity) {
        // Plain string columns all follow this pattern: test the getter for null, then bind NULL
        // or the text. Every index is bound on every call, with NULL where there is no text, so a
        // statement reused for the next entity never keeps an old value at that position.
        if (entity.getLevel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevel());
        }
        if (entity.getSection() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSection());
        }
        // Articles are stored in one text column. Converters turns the list into a string, and the
        // code null-checks that string rather than the list. A null string binds NULL. What an
        // empty list becomes is up to Converters, and the readers reverse it with
        // fromStringToTemplateArticleStubsList.
        final String _tmp = Converters.fromTemplateArticleStubsListToString(entity.getArticles());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Adverts take the same list-to-text route but land in the column named mAdverts, not
        // adverts. Every reader below looks up mAdverts as well, so renaming one side alone would
        // make getColumnIndexOrThrow fail when pages are read.
        final String _tmp_1 = Converters.fromTemplateAdvertListToString(entity.getAdverts());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Flags are stored as integers: true binds 1 and false binds 0. For example, a full-page
        // entity puts 1 at index 5. The readers turn any non-zero value back into true.
        final int _tmp_2 = entity.isFullPage() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // platformId has no null branch and goes straight to bindLong, which stores it as a 64-bit
        // integer. The readers bring it back with getInt.
        statement.bindLong(6, entity.getPlatformId());
        if (entity.getOriginalTemplateName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOriginalTemplateName());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateName());
        }
        if (entity.getSectionColour() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSectionColour());
        }
        statement.bindLong(10, entity.getOrderBy());
        // isSectionPage holds an enum, not a boolean. Converters.fromSectionEnumToString gives its
        // text form, and a null result binds NULL at index 11. The readers reverse it with
        // fromStringToSectionEnum, so both methods must agree on the text each constant uses.
        final String _tmp_3 = Converters.fromSectionEnumToString(entity.getIsSectionPage());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // Puzzles go into the mPuzzles column at index 12 as converted text. As with adverts, the
        // column name carries the m prefix, and the readers use the same name.
        final String _tmp_4 = Converters.fromTemplatePuzzleListToString(entity.getPuzzles());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        // Hyperlinks are a list of strings and use the general fromListToString converter, landing
        // in mHyperlinks at index 13. The readers reverse this with fromStringToList into a
        // List<String>.
        final String _tmp_5 = Converters.fromListToString(entity.getHyperlinks());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (entity.getAppendToUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAppendToUrl());
        }
        // Six flags in a row fill indices 15 to 20, each 1 for true and 0 for false. For example,
        // an entity that is external and a pullout, with the other four flags false, binds 1, 0,
        // 0, 0, 1, 0 at those positions.
        final int _tmp_6 = entity.isExternal() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.isInteractive() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.isDisableDoubleTap() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.isDisableLoadInAdvance() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.isPullout() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.isPage0() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        // Three nullable strings fill indices 21 to 23 in the order customUniqueId, author,
        // customArticleId, matching the column list in the SQL above.
        if (entity.getCustomUniqueId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomUniqueId());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAuthor());
        }
        if (entity.getCustomArticleId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCustomArticleId());
        }
        // Index 24 takes the loadedSafely flag as 1 or 0. It sits between the string block and the
        // media-object block, so it must keep this position if the order around it changes.
        final int _tmp_12 = entity.isLoadedSafely() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        // Media objects are converted to text at index 25. The media-object file name and URL that
        // follow are separate plain strings at 26 and 27, not parts of the converted value.
        final String _tmp_13 = Converters.fromMediaObjectListToString(entity.getMediaObjects());
        if (_tmp_13 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_13);
        }
        if (entity.getMediaObjectsFileName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMediaObjectsFileName());
        }
        if (entity.getMediaObjectsUrl() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getMediaObjectsUrl());
        }
        if (entity.getPageFileName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPageFileName());
        }
        // Indices 29 and 30 hold the preview and suggestDoublePageMode flags, stored as 1 or 0
        // like the other booleans.
        final int _tmp_14 = entity.isPreview() ? 1 : 0;
        statement.bindLong(29, _tmp_14);
        final int _tmp_15 = entity.isSuggestDoublePageMode() ? 1 : 0;
        statement.bindLong(30, _tmp_15);
        // Four plain strings fill indices 31 to 34: thumbnail file name, thumbnail URL,
        // thumbsPageId and viewId.
        if (entity.getThumbnailFileName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getThumbnailFileName());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getThumbnailUrl());
        }
        if (entity.getThumbsPageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getThumbsPageId());
        }
        if (entity.getViewId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getViewId());
        }
        // editionGuid at index 35 is the column that getTemplatePagesByEditionGuid,
        // getBookmarksForEdition and getFirstNonAdvertPage filter on. A page stored with NULL here
        // never matches those equality filters, because NULL compared with anything is not true in
        // SQL.
        if (entity.getEditionGuid() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEditionGuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getName());
        }
        // pageCount, pageNum and parentPage fill indices 37 to 39 as numbers, with no null branch.
        // pageNum is the sort key of every fixed SELECT below, so its numeric storage gives 2
        // before 10, not the text order 10 before 2.
        statement.bindLong(37, entity.getPageCount());
        statement.bindLong(38, entity.getPageNum());
        statement.bindLong(39, entity.getParentPage());
        // getPubGuid is bound at position 40, which the column list names uniqueId. The readers
        // map the uniqueId column back through setPubGuid, so both directions agree even though
        // the names differ.
        if (entity.getPubGuid() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getPubGuid());
        }
        if (entity.getIosPid() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getIosPid());
        }
        // id at index 42 is the key that the deletion and update adapters match with WHERE id = ?.
        // A duplicate id is what makes INSERT OR IGNORE skip a row.
        if (entity.getId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getDisplayName());
        }
        if (entity.getContentDir() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getContentDir());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getContentType());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFileName());
        }
        // Bookmarked and downloaded flags go to indices 47 and 48. Storing exactly 1 for true is
        // what lets getBookmarksForEdition and getAllBookmarks find bookmarked rows with the
        // filter `isBookmarked` == 1.
        final int _tmp_16 = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(47, _tmp_16);
        final int _tmp_17 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(48, _tmp_17);
        // pageType, url and key fill indices 49 to 51 as nullable strings.
        if (entity.getPageType() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getPageType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getUrl());
        }
        if (entity.getKey() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getKey());
        }
        // isFromZip and isEncrypted fill indices 52 and 53 as 1 or 0.
        final int _tmp_18 = entity.isFromZip() ? 1 : 0;
        statement.bindLong(52, _tmp_18);
        final int _tmp_19 = entity.isEncrypted() ? 1 : 0;
        statement.bindLong(53, _tmp_19);
        // lastModified is the 54th and last placeholder, bound as a long with no null branch. A
        // new column means extending the SQL column list, this bind sequence, the other adapters'
        // copies and every reader, all in the same position.
        statement.bindLong(54, entity.getLastModified());
      }
    };
    this.__deletionAdapterOfTemplatePage = new EntityDeletionOrUpdateAdapter<TemplatePage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only. With `id` = ?, a NULL id never equals anything in SQL, so deleting
        // an entity whose getId returns null removes no row and raises no error.
        return "DELETE FROM `TemplatePage` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplatePage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTemplatePage = new EntityDeletionOrUpdateAdapter<TemplatePage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause lists the same 54 columns in the same order as the insert, and WHERE id =
        // ? takes placeholder 55. Because of OR REPLACE, if the new values collide with a
        // uniqueness constraint held by a different row, SQLite deletes that other row and the
        // update proceeds instead of failing.
        return "UPDATE OR REPLACE `TemplatePage` SET `level` = ?,`section` = ?,`articles` = ?,`mAdverts` = ?,`isFullPage` = ?,`platformId` = ?,`originalTemplateName` = ?,`templateName` = ?,`sectionColour` = ?,`orderBy` = ?,`isSectionPage` = ?,`mPuzzles` = ?,`mHyperlinks` = ?,`appendToUrl` = ?,`external` = ?,`interactive` = ?,`disableDoubleTap` = ?,`disableLoadInAdvance` = ?,`pullout` = ?,`isPage0` = ?,`customUniqueId` = ?,`author` = ?,`customArticleId` = ?,`loadedSafely` = ?,`mediaObjects` = ?,`mediaObjectsFileName` = ?,`mediaObjectsUrl` = ?,`pageFileName` = ?,`preview` = ?,`suggestDoublePageMode` = ?,`thumbnailFileName` = ?,`thumbnailUrl` = ?,`thumbsPageId` = ?,`viewId` = ?,`editionGuid` = ?,`name` = ?,`pageCount` = ?,`pageNum` = ?,`parentPage` = ?,`uniqueId` = ?,`iosPid` = ?,`id` = ?,`displayName` = ?,`contentDir` = ?,`contentType` = ?,`fileName` = ?,`isBookmarked` = ?,`isDownloaded` = ?,`pageType` = ?,`url` = ?,`key` = ?,`isFromZip` = ?,`isEncrypted` = ?,`lastModified` = ? WHERE `id` = ?";
      }

      // Binds indices 1 to 54 exactly as the insertion adapter does, so the SET clause rewrites
      // every column, including ones the caller never changed. A field left null on the entity
      // overwrites stored text with NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplatePage entity) {
        if (entity.getLevel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevel());
        }
        if (entity.getSection() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSection());
        }
        final String _tmp = Converters.fromTemplateArticleStubsListToString(entity.getArticles());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converters.fromTemplateAdvertListToString(entity.getAdverts());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isFullPage() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, entity.getPlatformId());
        if (entity.getOriginalTemplateName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOriginalTemplateName());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateName());
        }
        if (entity.getSectionColour() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSectionColour());
        }
        statement.bindLong(10, entity.getOrderBy());
        final String _tmp_3 = Converters.fromSectionEnumToString(entity.getIsSectionPage());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final String _tmp_4 = Converters.fromTemplatePuzzleListToString(entity.getPuzzles());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = Converters.fromListToString(entity.getHyperlinks());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (entity.getAppendToUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAppendToUrl());
        }
        final int _tmp_6 = entity.isExternal() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.isInteractive() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.isDisableDoubleTap() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.isDisableLoadInAdvance() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.isPullout() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.isPage0() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        if (entity.getCustomUniqueId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomUniqueId());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAuthor());
        }
        if (entity.getCustomArticleId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCustomArticleId());
        }
        final int _tmp_12 = entity.isLoadedSafely() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        final String _tmp_13 = Converters.fromMediaObjectListToString(entity.getMediaObjects());
        if (_tmp_13 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_13);
        }
        if (entity.getMediaObjectsFileName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMediaObjectsFileName());
        }
        if (entity.getMediaObjectsUrl() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getMediaObjectsUrl());
        }
        if (entity.getPageFileName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPageFileName());
        }
        final int _tmp_14 = entity.isPreview() ? 1 : 0;
        statement.bindLong(29, _tmp_14);
        final int _tmp_15 = entity.isSuggestDoublePageMode() ? 1 : 0;
        statement.bindLong(30, _tmp_15);
        if (entity.getThumbnailFileName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getThumbnailFileName());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getThumbnailUrl());
        }
        if (entity.getThumbsPageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getThumbsPageId());
        }
        if (entity.getViewId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getViewId());
        }
        if (entity.getEditionGuid() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEditionGuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getName());
        }
        statement.bindLong(37, entity.getPageCount());
        statement.bindLong(38, entity.getPageNum());
        statement.bindLong(39, entity.getParentPage());
        if (entity.getPubGuid() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getPubGuid());
        }
        if (entity.getIosPid() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getIosPid());
        }
        // The SET clause also writes id at index 42. Because the WHERE clause matches the same
        // value, this leaves the key as it was.
        if (entity.getId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getDisplayName());
        }
        if (entity.getContentDir() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getContentDir());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getContentType());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFileName());
        }
        final int _tmp_16 = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(47, _tmp_16);
        final int _tmp_17 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(48, _tmp_17);
        if (entity.getPageType() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getPageType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getUrl());
        }
        if (entity.getKey() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getKey());
        }
        final int _tmp_18 = entity.isFromZip() ? 1 : 0;
        statement.bindLong(52, _tmp_18);
        final int _tmp_19 = entity.isEncrypted() ? 1 : 0;
        statement.bindLong(53, _tmp_19);
        statement.bindLong(54, entity.getLastModified());
        // Placeholder 55 is the WHERE key and takes the same getId value as index 42. For example,
        // an entity with id "p7" binds "p7" at both 42 and 55, so the row keeps its key. A null id
        // matches no row, and nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, entity.getId());
        }
      }
    };
    // EntityUpsertionAdapter receives two adapters. The first performs the insert attempt and the
    // second performs the fallback update for any entity whose insert hits a duplicate key.
    this.__upsertionAdapterOfTemplatePage = new EntityUpsertionAdapter<TemplatePage>(new EntityInsertionAdapter<TemplatePage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no conflict clause, unlike the insertion adapter above. A duplicate
        // key must raise a constraint error here, because that error is the signal the upsertion
        // adapter catches before switching to the update. With OR IGNORE the error would never
        // surface, and the existing row would never be refreshed.
        return "INSERT INTO `TemplatePage` (`level`,`section`,`articles`,`mAdverts`,`isFullPage`,`platformId`,`originalTemplateName`,`templateName`,`sectionColour`,`orderBy`,`isSectionPage`,`mPuzzles`,`mHyperlinks`,`appendToUrl`,`external`,`interactive`,`disableDoubleTap`,`disableLoadInAdvance`,`pullout`,`isPage0`,`customUniqueId`,`author`,`customArticleId`,`loadedSafely`,`mediaObjects`,`mediaObjectsFileName`,`mediaObjectsUrl`,`pageFileName`,`preview`,`suggestDoublePageMode`,`thumbnailFileName`,`thumbnailUrl`,`thumbsPageId`,`viewId`,`editionGuid`,`name`,`pageCount`,`pageNum`,`parentPage`,`uniqueId`,`iosPid`,`id`,`displayName`,`contentDir`,`contentType`,`fileName`,`isBookmarked`,`isDownloaded`,`pageType`,`url`,`key`,`isFromZip`,`isEncrypted`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 54 bindings as the other adapters. Each adapter has its own copy of this sequence, so
      // all four must change together when a column is added, moved or renamed.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplatePage entity) {
        if (entity.getLevel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevel());
        }
        if (entity.getSection() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSection());
        }
        final String _tmp = Converters.fromTemplateArticleStubsListToString(entity.getArticles());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converters.fromTemplateAdvertListToString(entity.getAdverts());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isFullPage() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, entity.getPlatformId());
        if (entity.getOriginalTemplateName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOriginalTemplateName());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateName());
        }
        if (entity.getSectionColour() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSectionColour());
        }
        statement.bindLong(10, entity.getOrderBy());
        final String _tmp_3 = Converters.fromSectionEnumToString(entity.getIsSectionPage());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final String _tmp_4 = Converters.fromTemplatePuzzleListToString(entity.getPuzzles());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = Converters.fromListToString(entity.getHyperlinks());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (entity.getAppendToUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAppendToUrl());
        }
        final int _tmp_6 = entity.isExternal() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.isInteractive() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.isDisableDoubleTap() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.isDisableLoadInAdvance() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.isPullout() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.isPage0() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        if (entity.getCustomUniqueId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomUniqueId());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAuthor());
        }
        if (entity.getCustomArticleId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCustomArticleId());
        }
        final int _tmp_12 = entity.isLoadedSafely() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        final String _tmp_13 = Converters.fromMediaObjectListToString(entity.getMediaObjects());
        if (_tmp_13 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_13);
        }
        if (entity.getMediaObjectsFileName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMediaObjectsFileName());
        }
        if (entity.getMediaObjectsUrl() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getMediaObjectsUrl());
        }
        if (entity.getPageFileName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPageFileName());
        }
        final int _tmp_14 = entity.isPreview() ? 1 : 0;
        statement.bindLong(29, _tmp_14);
        final int _tmp_15 = entity.isSuggestDoublePageMode() ? 1 : 0;
        statement.bindLong(30, _tmp_15);
        if (entity.getThumbnailFileName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getThumbnailFileName());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getThumbnailUrl());
        }
        if (entity.getThumbsPageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getThumbsPageId());
        }
        if (entity.getViewId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getViewId());
        }
        if (entity.getEditionGuid() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEditionGuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getName());
        }
        statement.bindLong(37, entity.getPageCount());
        statement.bindLong(38, entity.getPageNum());
        statement.bindLong(39, entity.getParentPage());
        if (entity.getPubGuid() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getPubGuid());
        }
        if (entity.getIosPid() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getIosPid());
        }
        if (entity.getId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getDisplayName());
        }
        if (entity.getContentDir() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getContentDir());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getContentType());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFileName());
        }
        final int _tmp_16 = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(47, _tmp_16);
        final int _tmp_17 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(48, _tmp_17);
        if (entity.getPageType() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getPageType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getUrl());
        }
        if (entity.getKey() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getKey());
        }
        final int _tmp_18 = entity.isFromZip() ? 1 : 0;
        statement.bindLong(52, _tmp_18);
        final int _tmp_19 = entity.isEncrypted() ? 1 : 0;
        statement.bindLong(53, _tmp_19);
        statement.bindLong(54, entity.getLastModified());
      }
    }, new EntityDeletionOrUpdateAdapter<TemplatePage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE, without OR REPLACE. It runs only after the insert failed on a duplicate
        // key, and it rewrites that existing row in full, matched by the id bound at placeholder
        // 55.
        return "UPDATE `TemplatePage` SET `level` = ?,`section` = ?,`articles` = ?,`mAdverts` = ?,`isFullPage` = ?,`platformId` = ?,`originalTemplateName` = ?,`templateName` = ?,`sectionColour` = ?,`orderBy` = ?,`isSectionPage` = ?,`mPuzzles` = ?,`mHyperlinks` = ?,`appendToUrl` = ?,`external` = ?,`interactive` = ?,`disableDoubleTap` = ?,`disableLoadInAdvance` = ?,`pullout` = ?,`isPage0` = ?,`customUniqueId` = ?,`author` = ?,`customArticleId` = ?,`loadedSafely` = ?,`mediaObjects` = ?,`mediaObjectsFileName` = ?,`mediaObjectsUrl` = ?,`pageFileName` = ?,`preview` = ?,`suggestDoublePageMode` = ?,`thumbnailFileName` = ?,`thumbnailUrl` = ?,`thumbsPageId` = ?,`viewId` = ?,`editionGuid` = ?,`name` = ?,`pageCount` = ?,`pageNum` = ?,`parentPage` = ?,`uniqueId` = ?,`iosPid` = ?,`id` = ?,`displayName` = ?,`contentDir` = ?,`contentType` = ?,`fileName` = ?,`isBookmarked` = ?,`isDownloaded` = ?,`pageType` = ?,`url` = ?,`key` = ?,`isFromZip` = ?,`isEncrypted` = ?,`lastModified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplatePage entity) {
        if (entity.getLevel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLevel());
        }
        if (entity.getSection() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSection());
        }
        final String _tmp = Converters.fromTemplateArticleStubsListToString(entity.getArticles());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converters.fromTemplateAdvertListToString(entity.getAdverts());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isFullPage() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, entity.getPlatformId());
        if (entity.getOriginalTemplateName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOriginalTemplateName());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateName());
        }
        if (entity.getSectionColour() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSectionColour());
        }
        statement.bindLong(10, entity.getOrderBy());
        final String _tmp_3 = Converters.fromSectionEnumToString(entity.getIsSectionPage());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final String _tmp_4 = Converters.fromTemplatePuzzleListToString(entity.getPuzzles());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = Converters.fromListToString(entity.getHyperlinks());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (entity.getAppendToUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAppendToUrl());
        }
        final int _tmp_6 = entity.isExternal() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.isInteractive() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.isDisableDoubleTap() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.isDisableLoadInAdvance() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.isPullout() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.isPage0() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        if (entity.getCustomUniqueId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomUniqueId());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAuthor());
        }
        if (entity.getCustomArticleId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCustomArticleId());
        }
        final int _tmp_12 = entity.isLoadedSafely() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        final String _tmp_13 = Converters.fromMediaObjectListToString(entity.getMediaObjects());
        if (_tmp_13 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_13);
        }
        if (entity.getMediaObjectsFileName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMediaObjectsFileName());
        }
        if (entity.getMediaObjectsUrl() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getMediaObjectsUrl());
        }
        if (entity.getPageFileName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPageFileName());
        }
        final int _tmp_14 = entity.isPreview() ? 1 : 0;
        statement.bindLong(29, _tmp_14);
        final int _tmp_15 = entity.isSuggestDoublePageMode() ? 1 : 0;
        statement.bindLong(30, _tmp_15);
        if (entity.getThumbnailFileName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getThumbnailFileName());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getThumbnailUrl());
        }
        if (entity.getThumbsPageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getThumbsPageId());
        }
        if (entity.getViewId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getViewId());
        }
        if (entity.getEditionGuid() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEditionGuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getName());
        }
        statement.bindLong(37, entity.getPageCount());
        statement.bindLong(38, entity.getPageNum());
        statement.bindLong(39, entity.getParentPage());
        if (entity.getPubGuid() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getPubGuid());
        }
        if (entity.getIosPid() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getIosPid());
        }
        if (entity.getId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getDisplayName());
        }
        if (entity.getContentDir() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getContentDir());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getContentType());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFileName());
        }
        final int _tmp_16 = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(47, _tmp_16);
        final int _tmp_17 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(48, _tmp_17);
        if (entity.getPageType() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getPageType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getUrl());
        }
        if (entity.getKey() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getKey());
        }
        final int _tmp_18 = entity.isFromZip() ? 1 : 0;
        statement.bindLong(52, _tmp_18);
        final int _tmp_19 = entity.isEncrypted() ? 1 : 0;
        statement.bindLong(53, _tmp_19);
        statement.bindLong(54, entity.getLastModified());
        if (entity.getId() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, entity.getId());
        }
      }
    });
  }

  // Inserts one page and returns the row id SQLite reports. Because the statement is INSERT OR
  // IGNORE, a page whose key already exists is skipped and the call returns -1 instead of
  // throwing. Callers can tell a new row from a skipped one by that value.
  @Override
  public long insert(@NonNull final TemplatePage item) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the page, executes the insert and returns the row id; the result is kept
      // until the transaction is marked successful, then returned.
      final long _result = __insertionAdapterOfTemplatePage.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a batch and returns one row id per input item, in list order, with -1 in the slot of
  // each skipped duplicate. For example, [new A, existing B, new C] gives [rowA, -1, rowC]. All
  // items share one transaction, so an exception on any item undoes the inserts made before it.
  @Override
  public long[] insert(@NonNull final List<TemplatePage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfTemplatePage.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the stored row with this page's id. A page that is not stored deletes nothing and
  // raises no error. The adapter's count of affected rows is not passed back to the caller.
  @Override
  public void delete(@NonNull final TemplatePage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTemplatePage.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each page by id inside one transaction. If one delete throws partway through the list,
  // the earlier deletes in the same call are rolled back too, so the table never keeps a partial
  // result.
  @Override
  public void delete(@NonNull final List<TemplatePage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTemplatePage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has this page's id, using every field of the page. It does not
  // insert: replacing a page that was never stored changes nothing. The list upsert below is the
  // path that also creates missing rows.
  @Override
  public void replace(@NonNull final TemplatePage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTemplatePage.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the UPDATE OR REPLACE statement to each page in turn within one transaction. Items
  // with no stored row are passed over without error, and a throw on any item rolls back the
  // rewrites already made in this call.
  @Override
  public void replace(@NonNull final List<TemplatePage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTemplatePage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's upsert body inside one transaction. Whatever reads and writes that
  // body performs either commit together or, if it throws, are all rolled back.
  @Override
  public void upsert(final TemplatePage item) {
    __db.beginTransaction();
    try {
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's getPage body in a transaction and returns its result unchanged, so any
  // queries that body makes read one consistent state of the database. setTransactionSuccessful is
  // still called for a read, so endTransaction commits instead of rolling back.
  @Override
  public TemplatePage getPage(final String editionGuid, final String pageType, final String pageId) {
    __db.beginTransaction();
    try {
      TemplatePage _result = super.getPage(editionGuid, pageType, pageId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent class's getPages body in one transaction and returns its list unchanged. If
  // the body throws, endTransaction still runs and the exception reaches the caller.
  @Override
  public List<TemplatePage> getPages(final String editionGuid, final String pageType,
      final boolean isBookmarked) {
    __db.beginTransaction();
    try {
      List<TemplatePage> _result = super.getPages(editionGuid, pageType, isBookmarked);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent class's getDistinctPages body in one transaction. LiveData built through
  // getLive below runs its query later, when observed, so this transaction covers creating such
  // objects but not the values they later emit.
  @Override
  public List<LiveData<TemplatePage>> getDistinctPages(final String editionGuid,
      final String pageType) {
    __db.beginTransaction();
    try {
      List<LiveData<TemplatePage>> _result = super.getDistinctPages(editionGuid, pageType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's insertPages body in one transaction. Every write that body performs
  // for the given pages lands together, or none of them does if it throws partway.
  @Override
  public void insertPages(final List<? extends TemplatePage> pages) {
    __db.beginTransaction();
    try {
      super.insertPages(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's upsertPage body for a single page inside one transaction, so any
  // lookup and write that body combines cannot be interleaved with another write.
  @Override
  public void upsertPage(final TemplatePage basePage) {
    __db.beginTransaction();
    try {
      super.upsertPage(basePage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's deletePages body with all four filter values inside one transaction,
  // so the rows it removes are removed together.
  @Override
  public void deletePages(final String editionGuid, final String pageType, final String pageId,
      final int pageNum) {
    __db.beginTransaction();
    try {
      super.deletePages(editionGuid, pageType, pageId, pageNum);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts each page through the insert-then-update adapter pair, all inside one transaction. For
  // example, with [new A, stored B], A is inserted and B's insert fails on its id, so B's row is
  // rewritten by the update. An error other than the duplicate key rolls back the whole list.
  @Override
  public void upsert(final List<TemplatePage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfTemplatePage.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every page of one edition, ordered by pageNum ascending, reading all 54 columns of
  // each row into a new TemplatePage.
  @Override
  public List<TemplatePage> getTemplatePagesByEditionGuid(final String key) {
    final String _sql = "SELECT * FROM TemplatePage WHERE `editionGuid`=? ORDER BY pageNum";
    // Takes a query object with one argument slot from Room's shared pool. It must be returned
    // with release once the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL. Because `editionGuid` = NULL is never true in SQL, the method then
    // returns an empty list, not the pages whose editionGuid is null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT and returns a cursor. No explicit transaction is opened, so this single
    // statement sees whatever was committed when it ran.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves each column index once, before the row loop, by name. If a column is missing from
      // the result, getColumnIndexOrThrow throws, which stops the query instead of silently
      // leaving fields unset.
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
      final int _cursorIndexOfMAdverts = CursorUtil.getColumnIndexOrThrow(_cursor, "mAdverts");
      final int _cursorIndexOfIsFullPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullPage");
      final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
      final int _cursorIndexOfOriginalTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTemplateName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfSectionColour = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionColour");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfIsSectionPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSectionPage");
      final int _cursorIndexOfMPuzzles = CursorUtil.getColumnIndexOrThrow(_cursor, "mPuzzles");
      final int _cursorIndexOfMHyperlinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mHyperlinks");
      final int _cursorIndexOfAppendToUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appendToUrl");
      final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfDisableDoubleTap = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDoubleTap");
      final int _cursorIndexOfDisableLoadInAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "disableLoadInAdvance");
      final int _cursorIndexOfPullout = CursorUtil.getColumnIndexOrThrow(_cursor, "pullout");
      final int _cursorIndexOfIsPage0 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPage0");
      final int _cursorIndexOfCustomUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "customUniqueId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCustomArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "customArticleId");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      // The list is sized to the row count up front, so adding every row never regrows it. An
      // edition with no pages gives an empty list, never null.
      final List<TemplatePage> _result = new ArrayList<TemplatePage>(_cursor.getCount());
      // One TemplatePage is built per row, in cursor order, which is pageNum order from the SQL.
      while (_cursor.moveToNext()) {
        final TemplatePage _item;
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        // The object is built with the no-argument constructor and filled through setters. level
        // is read one step before construction but set right after, so this order has no effect on
        // the result.
        _item = new TemplatePage();
        _item.setLevel(_tmpLevel);
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        _item.setSection(_tmpSection);
        // Converted columns are null-checked inline. A NULL column passes null to the converter,
        // and the converter's result, whatever it makes of null, goes straight to the setter.
        _item.setArticles(Converters.fromStringToTemplateArticleStubsList(_cursor.isNull(_cursorIndexOfArticles) ? null : _cursor.getString(_cursorIndexOfArticles)));
        _item.setAdverts(Converters.fromStringToTemplateAdvertList(_cursor.isNull(_cursorIndexOfMAdverts) ? null : _cursor.getString(_cursorIndexOfMAdverts)));
        final boolean _tmpIsFullPage;
        final int _tmp;
        // Reads the stored flag as an integer, and any non-zero value means true. For example, 1
        // gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFullPage);
        _tmpIsFullPage = _tmp != 0;
        _item.setFullPage(_tmpIsFullPage);
        final int _tmpPlatformId;
        _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
        _item.setPlatformId(_tmpPlatformId);
        final String _tmpOriginalTemplateName;
        if (_cursor.isNull(_cursorIndexOfOriginalTemplateName)) {
          _tmpOriginalTemplateName = null;
        } else {
          _tmpOriginalTemplateName = _cursor.getString(_cursorIndexOfOriginalTemplateName);
        }
        _item.setOriginalTemplateName(_tmpOriginalTemplateName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpSectionColour;
        if (_cursor.isNull(_cursorIndexOfSectionColour)) {
          _tmpSectionColour = null;
        } else {
          _tmpSectionColour = _cursor.getString(_cursorIndexOfSectionColour);
        }
        _item.setSectionColour(_tmpSectionColour);
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        _item.setOrderBy(_tmpOrderBy);
        // Turns the stored text back into the section enum through Converters, the reverse of
        // fromSectionEnumToString used when binding.
        _item.setIsSectionPage(Converters.fromStringToSectionEnum(_cursor.isNull(_cursorIndexOfIsSectionPage) ? null : _cursor.getString(_cursorIndexOfIsSectionPage)));
        _item.setPuzzles(Converters.fromStringToTemplatePuzzleList(_cursor.isNull(_cursorIndexOfMPuzzles) ? null : _cursor.getString(_cursorIndexOfMPuzzles)));
        final List<String> _tmpHyperlinks;
        // Hyperlinks come back through fromStringToList as a List<String>, reversing
        // fromListToString from the write side.
        _tmpHyperlinks = Converters.fromStringToList(_cursor.isNull(_cursorIndexOfMHyperlinks) ? null : _cursor.getString(_cursorIndexOfMHyperlinks));
        _item.setHyperlinks(_tmpHyperlinks);
        final String _tmpAppendToUrl;
        if (_cursor.isNull(_cursorIndexOfAppendToUrl)) {
          _tmpAppendToUrl = null;
        } else {
          _tmpAppendToUrl = _cursor.getString(_cursorIndexOfAppendToUrl);
        }
        _item.setAppendToUrl(_tmpAppendToUrl);
        final boolean _tmpExternal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExternal);
        _tmpExternal = _tmp_1 != 0;
        _item.setExternal(_tmpExternal);
        final boolean _tmpInteractive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInteractive);
        _tmpInteractive = _tmp_2 != 0;
        _item.setInteractive(_tmpInteractive);
        final boolean _tmpDisableDoubleTap;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisableDoubleTap);
        _tmpDisableDoubleTap = _tmp_3 != 0;
        _item.setDisableDoubleTap(_tmpDisableDoubleTap);
        final boolean _tmpDisableLoadInAdvance;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableLoadInAdvance);
        _tmpDisableLoadInAdvance = _tmp_4 != 0;
        _item.setDisableLoadInAdvance(_tmpDisableLoadInAdvance);
        final boolean _tmpPullout;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPullout);
        _tmpPullout = _tmp_5 != 0;
        _item.setPullout(_tmpPullout);
        final boolean _tmpIsPage0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPage0);
        _tmpIsPage0 = _tmp_6 != 0;
        _item.setPage0(_tmpIsPage0);
        final String _tmpCustomUniqueId;
        if (_cursor.isNull(_cursorIndexOfCustomUniqueId)) {
          _tmpCustomUniqueId = null;
        } else {
          _tmpCustomUniqueId = _cursor.getString(_cursorIndexOfCustomUniqueId);
        }
        _item.setCustomUniqueId(_tmpCustomUniqueId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpCustomArticleId;
        if (_cursor.isNull(_cursorIndexOfCustomArticleId)) {
          _tmpCustomArticleId = null;
        } else {
          _tmpCustomArticleId = _cursor.getString(_cursorIndexOfCustomArticleId);
        }
        _item.setCustomArticleId(_tmpCustomArticleId);
        final boolean _tmpLoadedSafely;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLoadedSafely);
        _tmpLoadedSafely = _tmp_7 != 0;
        _item.setLoadedSafely(_tmpLoadedSafely);
        _item.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.isNull(_cursorIndexOfMediaObjects) ? null : _cursor.getString(_cursorIndexOfMediaObjects)));
        final String _tmpMediaObjectsFileName;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsFileName)) {
          _tmpMediaObjectsFileName = null;
        } else {
          _tmpMediaObjectsFileName = _cursor.getString(_cursorIndexOfMediaObjectsFileName);
        }
        _item.setMediaObjectsFileName(_tmpMediaObjectsFileName);
        final String _tmpMediaObjectsUrl;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsUrl)) {
          _tmpMediaObjectsUrl = null;
        } else {
          _tmpMediaObjectsUrl = _cursor.getString(_cursorIndexOfMediaObjectsUrl);
        }
        _item.setMediaObjectsUrl(_tmpMediaObjectsUrl);
        final String _tmpPageFileName;
        if (_cursor.isNull(_cursorIndexOfPageFileName)) {
          _tmpPageFileName = null;
        } else {
          _tmpPageFileName = _cursor.getString(_cursorIndexOfPageFileName);
        }
        _item.setPageFileName(_tmpPageFileName);
        final boolean _tmpPreview;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_8 != 0;
        _item.setPreview(_tmpPreview);
        final boolean _tmpSuggestDoublePageMode;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
        _tmpSuggestDoublePageMode = _tmp_9 != 0;
        _item.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
        final String _tmpThumbnailFileName;
        if (_cursor.isNull(_cursorIndexOfThumbnailFileName)) {
          _tmpThumbnailFileName = null;
        } else {
          _tmpThumbnailFileName = _cursor.getString(_cursorIndexOfThumbnailFileName);
        }
        _item.setThumbnailFileName(_tmpThumbnailFileName);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpThumbsPageId;
        if (_cursor.isNull(_cursorIndexOfThumbsPageId)) {
          _tmpThumbsPageId = null;
        } else {
          _tmpThumbsPageId = _cursor.getString(_cursorIndexOfThumbsPageId);
        }
        _item.setThumbsPageId(_tmpThumbsPageId);
        final String _tmpViewId;
        if (_cursor.isNull(_cursorIndexOfViewId)) {
          _tmpViewId = null;
        } else {
          _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
        }
        _item.setViewId(_tmpViewId);
        final String _tmpEditionGuid;
        if (_cursor.isNull(_cursorIndexOfEditionGuid)) {
          _tmpEditionGuid = null;
        } else {
          _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
        }
        _item.setEditionGuid(_tmpEditionGuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.setPageCount(_tmpPageCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        _item.setPageNum(_tmpPageNum);
        final int _tmpParentPage;
        _tmpParentPage = _cursor.getInt(_cursorIndexOfParentPage);
        _item.setParentPage(_tmpParentPage);
        // The uniqueId column feeds setPubGuid, matching the write side that binds getPubGuid into
        // uniqueId at position 40.
        final String _tmpPubGuid;
        if (_cursor.isNull(_cursorIndexOfPubGuid)) {
          _tmpPubGuid = null;
        } else {
          _tmpPubGuid = _cursor.getString(_cursorIndexOfPubGuid);
        }
        _item.setPubGuid(_tmpPubGuid);
        final String _tmpIosPid;
        if (_cursor.isNull(_cursorIndexOfIosPid)) {
          _tmpIosPid = null;
        } else {
          _tmpIosPid = _cursor.getString(_cursorIndexOfIosPid);
        }
        _item.setIosPid(_tmpIosPid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpContentDir;
        if (_cursor.isNull(_cursorIndexOfContentDir)) {
          _tmpContentDir = null;
        } else {
          _tmpContentDir = _cursor.getString(_cursorIndexOfContentDir);
        }
        _item.setContentDir(_tmpContentDir);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final boolean _tmpIsBookmarked;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_10 != 0;
        _item.setIsBookmarked(_tmpIsBookmarked);
        final boolean _tmpIsDownloaded;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_11 != 0;
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        _item.setPageType(_tmpPageType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final boolean _tmpIsFromZip;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_12 != 0;
        _item.setIsFromZip(_tmpIsFromZip);
        final boolean _tmpIsEncrypted;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_13 != 0;
        _item.setIsEncrypted(_tmpIsEncrypted);
        final long _tmpLastModified;
        // lastModified is read with getLong, so the full 64-bit value stored by bindLong survives.
        // getInt would cut off the value above the 32-bit range.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the query object to the pool. Both run even when a
      // conversion throws, so no cursor is left open and the pooled object is not lost.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the bookmarked pages of one edition, in pageNum order, with the same full-row mapping
  // as getTemplatePagesByEditionGuid.
  @Override
  public List<TemplatePage> getBookmarksForEdition(final String key) {
    // `isBookmarked` == 1 matches the 1 that the adapters store for true. For example, a page
    // saved with isBookmarked true has 1 in that column and is returned; a page saved with false
    // has 0 and is not.
    final String _sql = "SELECT * FROM TemplatePage WHERE `editionGuid`=? AND `isBookmarked`== 1 ORDER BY pageNum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
      final int _cursorIndexOfMAdverts = CursorUtil.getColumnIndexOrThrow(_cursor, "mAdverts");
      final int _cursorIndexOfIsFullPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullPage");
      final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
      final int _cursorIndexOfOriginalTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTemplateName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfSectionColour = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionColour");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfIsSectionPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSectionPage");
      final int _cursorIndexOfMPuzzles = CursorUtil.getColumnIndexOrThrow(_cursor, "mPuzzles");
      final int _cursorIndexOfMHyperlinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mHyperlinks");
      final int _cursorIndexOfAppendToUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appendToUrl");
      final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfDisableDoubleTap = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDoubleTap");
      final int _cursorIndexOfDisableLoadInAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "disableLoadInAdvance");
      final int _cursorIndexOfPullout = CursorUtil.getColumnIndexOrThrow(_cursor, "pullout");
      final int _cursorIndexOfIsPage0 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPage0");
      final int _cursorIndexOfCustomUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "customUniqueId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCustomArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "customArticleId");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final List<TemplatePage> _result = new ArrayList<TemplatePage>(_cursor.getCount());
      // Each row that survives the filter becomes one page; with no bookmarks in the edition the
      // loop does not run, and the list stays empty.
      while (_cursor.moveToNext()) {
        final TemplatePage _item;
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        _item = new TemplatePage();
        _item.setLevel(_tmpLevel);
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        _item.setSection(_tmpSection);
        _item.setArticles(Converters.fromStringToTemplateArticleStubsList(_cursor.isNull(_cursorIndexOfArticles) ? null : _cursor.getString(_cursorIndexOfArticles)));
        _item.setAdverts(Converters.fromStringToTemplateAdvertList(_cursor.isNull(_cursorIndexOfMAdverts) ? null : _cursor.getString(_cursorIndexOfMAdverts)));
        final boolean _tmpIsFullPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullPage);
        _tmpIsFullPage = _tmp != 0;
        _item.setFullPage(_tmpIsFullPage);
        final int _tmpPlatformId;
        _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
        _item.setPlatformId(_tmpPlatformId);
        final String _tmpOriginalTemplateName;
        if (_cursor.isNull(_cursorIndexOfOriginalTemplateName)) {
          _tmpOriginalTemplateName = null;
        } else {
          _tmpOriginalTemplateName = _cursor.getString(_cursorIndexOfOriginalTemplateName);
        }
        _item.setOriginalTemplateName(_tmpOriginalTemplateName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpSectionColour;
        if (_cursor.isNull(_cursorIndexOfSectionColour)) {
          _tmpSectionColour = null;
        } else {
          _tmpSectionColour = _cursor.getString(_cursorIndexOfSectionColour);
        }
        _item.setSectionColour(_tmpSectionColour);
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        _item.setOrderBy(_tmpOrderBy);
        _item.setIsSectionPage(Converters.fromStringToSectionEnum(_cursor.isNull(_cursorIndexOfIsSectionPage) ? null : _cursor.getString(_cursorIndexOfIsSectionPage)));
        _item.setPuzzles(Converters.fromStringToTemplatePuzzleList(_cursor.isNull(_cursorIndexOfMPuzzles) ? null : _cursor.getString(_cursorIndexOfMPuzzles)));
        final List<String> _tmpHyperlinks;
        _tmpHyperlinks = Converters.fromStringToList(_cursor.isNull(_cursorIndexOfMHyperlinks) ? null : _cursor.getString(_cursorIndexOfMHyperlinks));
        _item.setHyperlinks(_tmpHyperlinks);
        final String _tmpAppendToUrl;
        if (_cursor.isNull(_cursorIndexOfAppendToUrl)) {
          _tmpAppendToUrl = null;
        } else {
          _tmpAppendToUrl = _cursor.getString(_cursorIndexOfAppendToUrl);
        }
        _item.setAppendToUrl(_tmpAppendToUrl);
        final boolean _tmpExternal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExternal);
        _tmpExternal = _tmp_1 != 0;
        _item.setExternal(_tmpExternal);
        final boolean _tmpInteractive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInteractive);
        _tmpInteractive = _tmp_2 != 0;
        _item.setInteractive(_tmpInteractive);
        final boolean _tmpDisableDoubleTap;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisableDoubleTap);
        _tmpDisableDoubleTap = _tmp_3 != 0;
        _item.setDisableDoubleTap(_tmpDisableDoubleTap);
        final boolean _tmpDisableLoadInAdvance;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableLoadInAdvance);
        _tmpDisableLoadInAdvance = _tmp_4 != 0;
        _item.setDisableLoadInAdvance(_tmpDisableLoadInAdvance);
        final boolean _tmpPullout;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPullout);
        _tmpPullout = _tmp_5 != 0;
        _item.setPullout(_tmpPullout);
        final boolean _tmpIsPage0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPage0);
        _tmpIsPage0 = _tmp_6 != 0;
        _item.setPage0(_tmpIsPage0);
        final String _tmpCustomUniqueId;
        if (_cursor.isNull(_cursorIndexOfCustomUniqueId)) {
          _tmpCustomUniqueId = null;
        } else {
          _tmpCustomUniqueId = _cursor.getString(_cursorIndexOfCustomUniqueId);
        }
        _item.setCustomUniqueId(_tmpCustomUniqueId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpCustomArticleId;
        if (_cursor.isNull(_cursorIndexOfCustomArticleId)) {
          _tmpCustomArticleId = null;
        } else {
          _tmpCustomArticleId = _cursor.getString(_cursorIndexOfCustomArticleId);
        }
        _item.setCustomArticleId(_tmpCustomArticleId);
        final boolean _tmpLoadedSafely;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLoadedSafely);
        _tmpLoadedSafely = _tmp_7 != 0;
        _item.setLoadedSafely(_tmpLoadedSafely);
        _item.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.isNull(_cursorIndexOfMediaObjects) ? null : _cursor.getString(_cursorIndexOfMediaObjects)));
        final String _tmpMediaObjectsFileName;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsFileName)) {
          _tmpMediaObjectsFileName = null;
        } else {
          _tmpMediaObjectsFileName = _cursor.getString(_cursorIndexOfMediaObjectsFileName);
        }
        _item.setMediaObjectsFileName(_tmpMediaObjectsFileName);
        final String _tmpMediaObjectsUrl;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsUrl)) {
          _tmpMediaObjectsUrl = null;
        } else {
          _tmpMediaObjectsUrl = _cursor.getString(_cursorIndexOfMediaObjectsUrl);
        }
        _item.setMediaObjectsUrl(_tmpMediaObjectsUrl);
        final String _tmpPageFileName;
        if (_cursor.isNull(_cursorIndexOfPageFileName)) {
          _tmpPageFileName = null;
        } else {
          _tmpPageFileName = _cursor.getString(_cursorIndexOfPageFileName);
        }
        _item.setPageFileName(_tmpPageFileName);
        final boolean _tmpPreview;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_8 != 0;
        _item.setPreview(_tmpPreview);
        final boolean _tmpSuggestDoublePageMode;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
        _tmpSuggestDoublePageMode = _tmp_9 != 0;
        _item.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
        final String _tmpThumbnailFileName;
        if (_cursor.isNull(_cursorIndexOfThumbnailFileName)) {
          _tmpThumbnailFileName = null;
        } else {
          _tmpThumbnailFileName = _cursor.getString(_cursorIndexOfThumbnailFileName);
        }
        _item.setThumbnailFileName(_tmpThumbnailFileName);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpThumbsPageId;
        if (_cursor.isNull(_cursorIndexOfThumbsPageId)) {
          _tmpThumbsPageId = null;
        } else {
          _tmpThumbsPageId = _cursor.getString(_cursorIndexOfThumbsPageId);
        }
        _item.setThumbsPageId(_tmpThumbsPageId);
        final String _tmpViewId;
        if (_cursor.isNull(_cursorIndexOfViewId)) {
          _tmpViewId = null;
        } else {
          _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
        }
        _item.setViewId(_tmpViewId);
        final String _tmpEditionGuid;
        if (_cursor.isNull(_cursorIndexOfEditionGuid)) {
          _tmpEditionGuid = null;
        } else {
          _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
        }
        _item.setEditionGuid(_tmpEditionGuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.setPageCount(_tmpPageCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        _item.setPageNum(_tmpPageNum);
        final int _tmpParentPage;
        _tmpParentPage = _cursor.getInt(_cursorIndexOfParentPage);
        _item.setParentPage(_tmpParentPage);
        final String _tmpPubGuid;
        if (_cursor.isNull(_cursorIndexOfPubGuid)) {
          _tmpPubGuid = null;
        } else {
          _tmpPubGuid = _cursor.getString(_cursorIndexOfPubGuid);
        }
        _item.setPubGuid(_tmpPubGuid);
        final String _tmpIosPid;
        if (_cursor.isNull(_cursorIndexOfIosPid)) {
          _tmpIosPid = null;
        } else {
          _tmpIosPid = _cursor.getString(_cursorIndexOfIosPid);
        }
        _item.setIosPid(_tmpIosPid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpContentDir;
        if (_cursor.isNull(_cursorIndexOfContentDir)) {
          _tmpContentDir = null;
        } else {
          _tmpContentDir = _cursor.getString(_cursorIndexOfContentDir);
        }
        _item.setContentDir(_tmpContentDir);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final boolean _tmpIsBookmarked;
        final int _tmp_10;
        // Every row returned here passed the == 1 filter, so each page in this result reads back
        // with isBookmarked true.
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_10 != 0;
        _item.setIsBookmarked(_tmpIsBookmarked);
        final boolean _tmpIsDownloaded;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_11 != 0;
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        _item.setPageType(_tmpPageType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final boolean _tmpIsFromZip;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_12 != 0;
        _item.setIsFromZip(_tmpIsFromZip);
        final boolean _tmpIsEncrypted;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_13 != 0;
        _item.setIsEncrypted(_tmpIsEncrypted);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns bookmarked pages across all editions. It sorts on pageNum alone, so pages from
  // different editions interleave: page 3 of one edition sits next to page 3 of another, and SQL
  // leaves the order within such ties undefined.
  @Override
  public List<TemplatePage> getAllBookmarks() {
    final String _sql = "SELECT * FROM TemplatePage WHERE `isBookmarked`== 1 ORDER BY pageNum";
    // Zero argument slots, because the SQL has no placeholder; the pooled query object is still
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
      final int _cursorIndexOfMAdverts = CursorUtil.getColumnIndexOrThrow(_cursor, "mAdverts");
      final int _cursorIndexOfIsFullPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullPage");
      final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
      final int _cursorIndexOfOriginalTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTemplateName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfSectionColour = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionColour");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfIsSectionPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSectionPage");
      final int _cursorIndexOfMPuzzles = CursorUtil.getColumnIndexOrThrow(_cursor, "mPuzzles");
      final int _cursorIndexOfMHyperlinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mHyperlinks");
      final int _cursorIndexOfAppendToUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appendToUrl");
      final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfDisableDoubleTap = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDoubleTap");
      final int _cursorIndexOfDisableLoadInAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "disableLoadInAdvance");
      final int _cursorIndexOfPullout = CursorUtil.getColumnIndexOrThrow(_cursor, "pullout");
      final int _cursorIndexOfIsPage0 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPage0");
      final int _cursorIndexOfCustomUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "customUniqueId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCustomArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "customArticleId");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      // The result list has room for every bookmarked row in the table, and is empty, not null,
      // when none exist.
      final List<TemplatePage> _result = new ArrayList<TemplatePage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplatePage _item;
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        _item = new TemplatePage();
        _item.setLevel(_tmpLevel);
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        _item.setSection(_tmpSection);
        _item.setArticles(Converters.fromStringToTemplateArticleStubsList(_cursor.isNull(_cursorIndexOfArticles) ? null : _cursor.getString(_cursorIndexOfArticles)));
        _item.setAdverts(Converters.fromStringToTemplateAdvertList(_cursor.isNull(_cursorIndexOfMAdverts) ? null : _cursor.getString(_cursorIndexOfMAdverts)));
        final boolean _tmpIsFullPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullPage);
        _tmpIsFullPage = _tmp != 0;
        _item.setFullPage(_tmpIsFullPage);
        final int _tmpPlatformId;
        _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
        _item.setPlatformId(_tmpPlatformId);
        final String _tmpOriginalTemplateName;
        if (_cursor.isNull(_cursorIndexOfOriginalTemplateName)) {
          _tmpOriginalTemplateName = null;
        } else {
          _tmpOriginalTemplateName = _cursor.getString(_cursorIndexOfOriginalTemplateName);
        }
        _item.setOriginalTemplateName(_tmpOriginalTemplateName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpSectionColour;
        if (_cursor.isNull(_cursorIndexOfSectionColour)) {
          _tmpSectionColour = null;
        } else {
          _tmpSectionColour = _cursor.getString(_cursorIndexOfSectionColour);
        }
        _item.setSectionColour(_tmpSectionColour);
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        _item.setOrderBy(_tmpOrderBy);
        _item.setIsSectionPage(Converters.fromStringToSectionEnum(_cursor.isNull(_cursorIndexOfIsSectionPage) ? null : _cursor.getString(_cursorIndexOfIsSectionPage)));
        _item.setPuzzles(Converters.fromStringToTemplatePuzzleList(_cursor.isNull(_cursorIndexOfMPuzzles) ? null : _cursor.getString(_cursorIndexOfMPuzzles)));
        final List<String> _tmpHyperlinks;
        _tmpHyperlinks = Converters.fromStringToList(_cursor.isNull(_cursorIndexOfMHyperlinks) ? null : _cursor.getString(_cursorIndexOfMHyperlinks));
        _item.setHyperlinks(_tmpHyperlinks);
        final String _tmpAppendToUrl;
        if (_cursor.isNull(_cursorIndexOfAppendToUrl)) {
          _tmpAppendToUrl = null;
        } else {
          _tmpAppendToUrl = _cursor.getString(_cursorIndexOfAppendToUrl);
        }
        _item.setAppendToUrl(_tmpAppendToUrl);
        final boolean _tmpExternal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExternal);
        _tmpExternal = _tmp_1 != 0;
        _item.setExternal(_tmpExternal);
        final boolean _tmpInteractive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInteractive);
        _tmpInteractive = _tmp_2 != 0;
        _item.setInteractive(_tmpInteractive);
        final boolean _tmpDisableDoubleTap;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisableDoubleTap);
        _tmpDisableDoubleTap = _tmp_3 != 0;
        _item.setDisableDoubleTap(_tmpDisableDoubleTap);
        final boolean _tmpDisableLoadInAdvance;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableLoadInAdvance);
        _tmpDisableLoadInAdvance = _tmp_4 != 0;
        _item.setDisableLoadInAdvance(_tmpDisableLoadInAdvance);
        final boolean _tmpPullout;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPullout);
        _tmpPullout = _tmp_5 != 0;
        _item.setPullout(_tmpPullout);
        final boolean _tmpIsPage0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPage0);
        _tmpIsPage0 = _tmp_6 != 0;
        _item.setPage0(_tmpIsPage0);
        final String _tmpCustomUniqueId;
        if (_cursor.isNull(_cursorIndexOfCustomUniqueId)) {
          _tmpCustomUniqueId = null;
        } else {
          _tmpCustomUniqueId = _cursor.getString(_cursorIndexOfCustomUniqueId);
        }
        _item.setCustomUniqueId(_tmpCustomUniqueId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpCustomArticleId;
        if (_cursor.isNull(_cursorIndexOfCustomArticleId)) {
          _tmpCustomArticleId = null;
        } else {
          _tmpCustomArticleId = _cursor.getString(_cursorIndexOfCustomArticleId);
        }
        _item.setCustomArticleId(_tmpCustomArticleId);
        final boolean _tmpLoadedSafely;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLoadedSafely);
        _tmpLoadedSafely = _tmp_7 != 0;
        _item.setLoadedSafely(_tmpLoadedSafely);
        _item.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.isNull(_cursorIndexOfMediaObjects) ? null : _cursor.getString(_cursorIndexOfMediaObjects)));
        final String _tmpMediaObjectsFileName;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsFileName)) {
          _tmpMediaObjectsFileName = null;
        } else {
          _tmpMediaObjectsFileName = _cursor.getString(_cursorIndexOfMediaObjectsFileName);
        }
        _item.setMediaObjectsFileName(_tmpMediaObjectsFileName);
        final String _tmpMediaObjectsUrl;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsUrl)) {
          _tmpMediaObjectsUrl = null;
        } else {
          _tmpMediaObjectsUrl = _cursor.getString(_cursorIndexOfMediaObjectsUrl);
        }
        _item.setMediaObjectsUrl(_tmpMediaObjectsUrl);
        final String _tmpPageFileName;
        if (_cursor.isNull(_cursorIndexOfPageFileName)) {
          _tmpPageFileName = null;
        } else {
          _tmpPageFileName = _cursor.getString(_cursorIndexOfPageFileName);
        }
        _item.setPageFileName(_tmpPageFileName);
        final boolean _tmpPreview;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_8 != 0;
        _item.setPreview(_tmpPreview);
        final boolean _tmpSuggestDoublePageMode;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
        _tmpSuggestDoublePageMode = _tmp_9 != 0;
        _item.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
        final String _tmpThumbnailFileName;
        if (_cursor.isNull(_cursorIndexOfThumbnailFileName)) {
          _tmpThumbnailFileName = null;
        } else {
          _tmpThumbnailFileName = _cursor.getString(_cursorIndexOfThumbnailFileName);
        }
        _item.setThumbnailFileName(_tmpThumbnailFileName);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpThumbsPageId;
        if (_cursor.isNull(_cursorIndexOfThumbsPageId)) {
          _tmpThumbsPageId = null;
        } else {
          _tmpThumbsPageId = _cursor.getString(_cursorIndexOfThumbsPageId);
        }
        _item.setThumbsPageId(_tmpThumbsPageId);
        final String _tmpViewId;
        if (_cursor.isNull(_cursorIndexOfViewId)) {
          _tmpViewId = null;
        } else {
          _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
        }
        _item.setViewId(_tmpViewId);
        final String _tmpEditionGuid;
        if (_cursor.isNull(_cursorIndexOfEditionGuid)) {
          _tmpEditionGuid = null;
        } else {
          _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
        }
        _item.setEditionGuid(_tmpEditionGuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.setPageCount(_tmpPageCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        _item.setPageNum(_tmpPageNum);
        final int _tmpParentPage;
        _tmpParentPage = _cursor.getInt(_cursorIndexOfParentPage);
        _item.setParentPage(_tmpParentPage);
        final String _tmpPubGuid;
        if (_cursor.isNull(_cursorIndexOfPubGuid)) {
          _tmpPubGuid = null;
        } else {
          _tmpPubGuid = _cursor.getString(_cursorIndexOfPubGuid);
        }
        _item.setPubGuid(_tmpPubGuid);
        final String _tmpIosPid;
        if (_cursor.isNull(_cursorIndexOfIosPid)) {
          _tmpIosPid = null;
        } else {
          _tmpIosPid = _cursor.getString(_cursorIndexOfIosPid);
        }
        _item.setIosPid(_tmpIosPid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpContentDir;
        if (_cursor.isNull(_cursorIndexOfContentDir)) {
          _tmpContentDir = null;
        } else {
          _tmpContentDir = _cursor.getString(_cursorIndexOfContentDir);
        }
        _item.setContentDir(_tmpContentDir);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final boolean _tmpIsBookmarked;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_10 != 0;
        _item.setIsBookmarked(_tmpIsBookmarked);
        final boolean _tmpIsDownloaded;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_11 != 0;
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        _item.setPageType(_tmpPageType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final boolean _tmpIsFromZip;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_12 != 0;
        _item.setIsFromZip(_tmpIsFromZip);
        final boolean _tmpIsEncrypted;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_13 != 0;
        _item.setIsEncrypted(_tmpIsEncrypted);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the lowest-numbered page of one edition whose originalTemplateName is none of five
  // excluded names, or null when no page qualifies.
  @Override
  public TemplatePage getFirstNonAdvertPage(final String guid) {
    // Excludes 'advert_html', 'advert', 'jpeg', 'pdf' and 'advert_pdf'. Rows with NULL
    // originalTemplateName are dropped as well, because != against NULL is not true in SQL. A
    // closing quote ends the literal, so 'advert_html'AND parses as two tokens. LIMIT 1 keeps only
    // the first row after sorting by pageNum.
    final String _sql = "SELECT * FROM TemplatePage WHERE `editionGuid` == ? AND `originalTemplateName` != 'advert_html'AND `originalTemplateName` != 'advert'AND `originalTemplateName` != 'jpeg'AND `originalTemplateName` != 'pdf' AND `originalTemplateName` != 'advert_pdf' ORDER BY pageNum LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds NULL, which matches no edition, so the method returns null.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
      final int _cursorIndexOfMAdverts = CursorUtil.getColumnIndexOrThrow(_cursor, "mAdverts");
      final int _cursorIndexOfIsFullPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullPage");
      final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
      final int _cursorIndexOfOriginalTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTemplateName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfSectionColour = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionColour");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfIsSectionPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSectionPage");
      final int _cursorIndexOfMPuzzles = CursorUtil.getColumnIndexOrThrow(_cursor, "mPuzzles");
      final int _cursorIndexOfMHyperlinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mHyperlinks");
      final int _cursorIndexOfAppendToUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appendToUrl");
      final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfDisableDoubleTap = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDoubleTap");
      final int _cursorIndexOfDisableLoadInAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "disableLoadInAdvance");
      final int _cursorIndexOfPullout = CursorUtil.getColumnIndexOrThrow(_cursor, "pullout");
      final int _cursorIndexOfIsPage0 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPage0");
      final int _cursorIndexOfCustomUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "customUniqueId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCustomArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "customArticleId");
      final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedSafely");
      final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjects");
      final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsFileName");
      final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaObjectsUrl");
      final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFileName");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestDoublePageMode");
      final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFileName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbsPageId");
      final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
      final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNum");
      final int _cursorIndexOfParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPage");
      final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIosPid = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDir");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final TemplatePage _result;
      // moveToFirst is false for an empty result, and the method then returns null instead of an
      // empty page. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final TemplatePage _item;
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        _item = new TemplatePage();
        _item.setLevel(_tmpLevel);
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        _item.setSection(_tmpSection);
        _item.setArticles(Converters.fromStringToTemplateArticleStubsList(_cursor.isNull(_cursorIndexOfArticles) ? null : _cursor.getString(_cursorIndexOfArticles)));
        _item.setAdverts(Converters.fromStringToTemplateAdvertList(_cursor.isNull(_cursorIndexOfMAdverts) ? null : _cursor.getString(_cursorIndexOfMAdverts)));
        final boolean _tmpIsFullPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullPage);
        _tmpIsFullPage = _tmp != 0;
        _item.setFullPage(_tmpIsFullPage);
        final int _tmpPlatformId;
        _tmpPlatformId = _cursor.getInt(_cursorIndexOfPlatformId);
        _item.setPlatformId(_tmpPlatformId);
        final String _tmpOriginalTemplateName;
        if (_cursor.isNull(_cursorIndexOfOriginalTemplateName)) {
          _tmpOriginalTemplateName = null;
        } else {
          _tmpOriginalTemplateName = _cursor.getString(_cursorIndexOfOriginalTemplateName);
        }
        _item.setOriginalTemplateName(_tmpOriginalTemplateName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpSectionColour;
        if (_cursor.isNull(_cursorIndexOfSectionColour)) {
          _tmpSectionColour = null;
        } else {
          _tmpSectionColour = _cursor.getString(_cursorIndexOfSectionColour);
        }
        _item.setSectionColour(_tmpSectionColour);
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        _item.setOrderBy(_tmpOrderBy);
        _item.setIsSectionPage(Converters.fromStringToSectionEnum(_cursor.isNull(_cursorIndexOfIsSectionPage) ? null : _cursor.getString(_cursorIndexOfIsSectionPage)));
        _item.setPuzzles(Converters.fromStringToTemplatePuzzleList(_cursor.isNull(_cursorIndexOfMPuzzles) ? null : _cursor.getString(_cursorIndexOfMPuzzles)));
        final List<String> _tmpHyperlinks;
        _tmpHyperlinks = Converters.fromStringToList(_cursor.isNull(_cursorIndexOfMHyperlinks) ? null : _cursor.getString(_cursorIndexOfMHyperlinks));
        _item.setHyperlinks(_tmpHyperlinks);
        final String _tmpAppendToUrl;
        if (_cursor.isNull(_cursorIndexOfAppendToUrl)) {
          _tmpAppendToUrl = null;
        } else {
          _tmpAppendToUrl = _cursor.getString(_cursorIndexOfAppendToUrl);
        }
        _item.setAppendToUrl(_tmpAppendToUrl);
        final boolean _tmpExternal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExternal);
        _tmpExternal = _tmp_1 != 0;
        _item.setExternal(_tmpExternal);
        final boolean _tmpInteractive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInteractive);
        _tmpInteractive = _tmp_2 != 0;
        _item.setInteractive(_tmpInteractive);
        final boolean _tmpDisableDoubleTap;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisableDoubleTap);
        _tmpDisableDoubleTap = _tmp_3 != 0;
        _item.setDisableDoubleTap(_tmpDisableDoubleTap);
        final boolean _tmpDisableLoadInAdvance;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableLoadInAdvance);
        _tmpDisableLoadInAdvance = _tmp_4 != 0;
        _item.setDisableLoadInAdvance(_tmpDisableLoadInAdvance);
        final boolean _tmpPullout;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPullout);
        _tmpPullout = _tmp_5 != 0;
        _item.setPullout(_tmpPullout);
        final boolean _tmpIsPage0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPage0);
        _tmpIsPage0 = _tmp_6 != 0;
        _item.setPage0(_tmpIsPage0);
        final String _tmpCustomUniqueId;
        if (_cursor.isNull(_cursorIndexOfCustomUniqueId)) {
          _tmpCustomUniqueId = null;
        } else {
          _tmpCustomUniqueId = _cursor.getString(_cursorIndexOfCustomUniqueId);
        }
        _item.setCustomUniqueId(_tmpCustomUniqueId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpCustomArticleId;
        if (_cursor.isNull(_cursorIndexOfCustomArticleId)) {
          _tmpCustomArticleId = null;
        } else {
          _tmpCustomArticleId = _cursor.getString(_cursorIndexOfCustomArticleId);
        }
        _item.setCustomArticleId(_tmpCustomArticleId);
        final boolean _tmpLoadedSafely;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLoadedSafely);
        _tmpLoadedSafely = _tmp_7 != 0;
        _item.setLoadedSafely(_tmpLoadedSafely);
        _item.setMediaObjects(Converters.fromStringToMediaObjectList(_cursor.isNull(_cursorIndexOfMediaObjects) ? null : _cursor.getString(_cursorIndexOfMediaObjects)));
        final String _tmpMediaObjectsFileName;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsFileName)) {
          _tmpMediaObjectsFileName = null;
        } else {
          _tmpMediaObjectsFileName = _cursor.getString(_cursorIndexOfMediaObjectsFileName);
        }
        _item.setMediaObjectsFileName(_tmpMediaObjectsFileName);
        final String _tmpMediaObjectsUrl;
        if (_cursor.isNull(_cursorIndexOfMediaObjectsUrl)) {
          _tmpMediaObjectsUrl = null;
        } else {
          _tmpMediaObjectsUrl = _cursor.getString(_cursorIndexOfMediaObjectsUrl);
        }
        _item.setMediaObjectsUrl(_tmpMediaObjectsUrl);
        final String _tmpPageFileName;
        if (_cursor.isNull(_cursorIndexOfPageFileName)) {
          _tmpPageFileName = null;
        } else {
          _tmpPageFileName = _cursor.getString(_cursorIndexOfPageFileName);
        }
        _item.setPageFileName(_tmpPageFileName);
        final boolean _tmpPreview;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_8 != 0;
        _item.setPreview(_tmpPreview);
        final boolean _tmpSuggestDoublePageMode;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
        _tmpSuggestDoublePageMode = _tmp_9 != 0;
        _item.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
        final String _tmpThumbnailFileName;
        if (_cursor.isNull(_cursorIndexOfThumbnailFileName)) {
          _tmpThumbnailFileName = null;
        } else {
          _tmpThumbnailFileName = _cursor.getString(_cursorIndexOfThumbnailFileName);
        }
        _item.setThumbnailFileName(_tmpThumbnailFileName);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpThumbsPageId;
        if (_cursor.isNull(_cursorIndexOfThumbsPageId)) {
          _tmpThumbsPageId = null;
        } else {
          _tmpThumbsPageId = _cursor.getString(_cursorIndexOfThumbsPageId);
        }
        _item.setThumbsPageId(_tmpThumbsPageId);
        final String _tmpViewId;
        if (_cursor.isNull(_cursorIndexOfViewId)) {
          _tmpViewId = null;
        } else {
          _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
        }
        _item.setViewId(_tmpViewId);
        final String _tmpEditionGuid;
        if (_cursor.isNull(_cursorIndexOfEditionGuid)) {
          _tmpEditionGuid = null;
        } else {
          _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
        }
        _item.setEditionGuid(_tmpEditionGuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.setPageCount(_tmpPageCount);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        _item.setPageNum(_tmpPageNum);
        final int _tmpParentPage;
        _tmpParentPage = _cursor.getInt(_cursorIndexOfParentPage);
        _item.setParentPage(_tmpParentPage);
        final String _tmpPubGuid;
        if (_cursor.isNull(_cursorIndexOfPubGuid)) {
          _tmpPubGuid = null;
        } else {
          _tmpPubGuid = _cursor.getString(_cursorIndexOfPubGuid);
        }
        _item.setPubGuid(_tmpPubGuid);
        final String _tmpIosPid;
        if (_cursor.isNull(_cursorIndexOfIosPid)) {
          _tmpIosPid = null;
        } else {
          _tmpIosPid = _cursor.getString(_cursorIndexOfIosPid);
        }
        _item.setIosPid(_tmpIosPid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpContentDir;
        if (_cursor.isNull(_cursorIndexOfContentDir)) {
          _tmpContentDir = null;
        } else {
          _tmpContentDir = _cursor.getString(_cursorIndexOfContentDir);
        }
        _item.setContentDir(_tmpContentDir);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final boolean _tmpIsBookmarked;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_10 != 0;
        _item.setIsBookmarked(_tmpIsBookmarked);
        final boolean _tmpIsDownloaded;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp_11 != 0;
        _item.setIsDownloaded(_tmpIsDownloaded);
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        _item.setPageType(_tmpPageType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final boolean _tmpIsFromZip;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_12 != 0;
        _item.setIsFromZip(_tmpIsFromZip);
        final boolean _tmpIsEncrypted;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_13 != 0;
        _item.setIsEncrypted(_tmpIsEncrypted);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        // The single row found becomes the result. With LIMIT 1 in the SQL, no later row can
        // exist.
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query object on both the found and not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the caller's raw query and reports whether its first column of the first row holds a
  // non-zero integer. The outcome depends only on that value, not on how many rows the query
  // changed or returned.
  @Override
  public boolean delete(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller builds the query, so its SQL and arguments are not checked here; DBUtil.query
    // only executes it and hands back the cursor.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // Checks for NULL before getInt so an empty cell becomes null, not a number.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      // True only for a non-null, non-zero first cell. For example, 3 gives true; 0, NULL or no
      // rows at all give false.
      return _result != null && _result != 0;
    } finally {
      _cursor.close();
    }
  }

  // Runs a raw query and builds a page from its first row only, or returns null when there are no
  // rows. Extra rows are ignored.
  @Override
  TemplatePage get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final TemplatePage _result;
      if (_cursor.moveToFirst()) {
        // Uses the tolerant converter, so the raw query may select a subset of columns. Fields
        // without a column keep whatever the TemplatePage constructor sets.
        _result = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentTemplateTemplatePage(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a raw query and builds one page per row, in cursor order. Any ordering must come from the
  // caller's SQL, because none is added here.
  @Override
  List<TemplatePage> getList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized to the row count; an empty result gives an empty list, not null.
      final List<TemplatePage> _result = new ArrayList<TemplatePage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplatePage _item;
        _item = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentTemplateTemplatePage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Wraps a raw query in LiveData that emits the first matching page, or null. A write to any of
  // the seven tables listed marks it stale, and Room re-runs the query while the LiveData has an
  // active observer.
  @Override
  LiveData<TemplatePage> getLive(final SupportSQLiteQuery query) {
    // The false argument asks Room not to open a transaction around each re-query. The table list
    // decides which writes trigger a refresh, so a change in a table not named here leaves the
    // emitted value as it was.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReaderEdition","ReaderPage","PopupPage","TemplatePage","TemplateEdition","TemplateSection","TemplatePullout"}, false, new Callable<TemplatePage>() {
      @Override
      public TemplatePage call() throws Exception {
        // Runs on each refresh, not once, and closes its cursor every time. It reads through the
        // same converter as get, so partial column selections work the same way.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final TemplatePage _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentTemplateTemplatePage(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Like getLive, but emits the full list. It watches six tables, without TemplatePullout, so a
  // write to that table alone does not refresh this list.
  @Override
  LiveData<List<TemplatePage>> getLiveList(final SupportSQLiteQuery query) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReaderEdition","ReaderPage","PopupPage","TemplatePage","TemplateEdition","TemplateSection"}, false, new Callable<List<TemplatePage>>() {
      @Override
      public List<TemplatePage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<TemplatePage> _result = new ArrayList<TemplatePage>(_cursor.getCount());
          // The Callable builds a fresh list on every run; each emission is a new List, so an
          // observer can keep an earlier list without later runs changing it.
          while (_cursor.moveToNext()) {
            final TemplatePage _item;
            _item = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentTemplateTemplatePage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs the caller's raw query and reads the first cell as a yes/no answer, in the same way as
  // delete(SupportSQLiteQuery). For example, a query yielding 1 gives true; 0, NULL or no row
  // gives false.
  @Override
  public boolean isBookmarkedQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      // Same rule as in delete: a null result or zero means false, so the missing-row case needs
      // no separate branch.
      return _result != null && _result != 0;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because every Converters call in this class is a static method call, so
  // Room needs no converter instance supplied to this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one page from the cursor's current row. The caller must already have moved the cursor
  // onto a row; this method never moves it.
  private TemplatePage __entityCursorConverter_comSollarioReaderSdkComponentObjectContentTemplateTemplatePage(
      @NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a missing column instead of throwing. Every field below is
    // guarded by a -1 check, so a raw query can select any subset of the 54 columns.
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(cursor, "level");
    final int _cursorIndexOfSection = CursorUtil.getColumnIndex(cursor, "section");
    final int _cursorIndexOfArticles = CursorUtil.getColumnIndex(cursor, "articles");
    final int _cursorIndexOfMAdverts = CursorUtil.getColumnIndex(cursor, "mAdverts");
    final int _cursorIndexOfIsFullPage = CursorUtil.getColumnIndex(cursor, "isFullPage");
    final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndex(cursor, "platformId");
    final int _cursorIndexOfOriginalTemplateName = CursorUtil.getColumnIndex(cursor, "originalTemplateName");
    final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndex(cursor, "templateName");
    final int _cursorIndexOfSectionColour = CursorUtil.getColumnIndex(cursor, "sectionColour");
    final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndex(cursor, "orderBy");
    final int _cursorIndexOfIsSectionPage = CursorUtil.getColumnIndex(cursor, "isSectionPage");
    final int _cursorIndexOfMPuzzles = CursorUtil.getColumnIndex(cursor, "mPuzzles");
    final int _cursorIndexOfMHyperlinks = CursorUtil.getColumnIndex(cursor, "mHyperlinks");
    final int _cursorIndexOfAppendToUrl = CursorUtil.getColumnIndex(cursor, "appendToUrl");
    final int _cursorIndexOfExternal = CursorUtil.getColumnIndex(cursor, "external");
    final int _cursorIndexOfInteractive = CursorUtil.getColumnIndex(cursor, "interactive");
    final int _cursorIndexOfDisableDoubleTap = CursorUtil.getColumnIndex(cursor, "disableDoubleTap");
    final int _cursorIndexOfDisableLoadInAdvance = CursorUtil.getColumnIndex(cursor, "disableLoadInAdvance");
    final int _cursorIndexOfPullout = CursorUtil.getColumnIndex(cursor, "pullout");
    final int _cursorIndexOfIsPage0 = CursorUtil.getColumnIndex(cursor, "isPage0");
    final int _cursorIndexOfCustomUniqueId = CursorUtil.getColumnIndex(cursor, "customUniqueId");
    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndex(cursor, "author");
    final int _cursorIndexOfCustomArticleId = CursorUtil.getColumnIndex(cursor, "customArticleId");
    final int _cursorIndexOfLoadedSafely = CursorUtil.getColumnIndex(cursor, "loadedSafely");
    final int _cursorIndexOfMediaObjects = CursorUtil.getColumnIndex(cursor, "mediaObjects");
    final int _cursorIndexOfMediaObjectsFileName = CursorUtil.getColumnIndex(cursor, "mediaObjectsFileName");
    final int _cursorIndexOfMediaObjectsUrl = CursorUtil.getColumnIndex(cursor, "mediaObjectsUrl");
    final int _cursorIndexOfPageFileName = CursorUtil.getColumnIndex(cursor, "pageFileName");
    final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(cursor, "preview");
    final int _cursorIndexOfSuggestDoublePageMode = CursorUtil.getColumnIndex(cursor, "suggestDoublePageMode");
    final int _cursorIndexOfThumbnailFileName = CursorUtil.getColumnIndex(cursor, "thumbnailFileName");
    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndex(cursor, "thumbnailUrl");
    final int _cursorIndexOfThumbsPageId = CursorUtil.getColumnIndex(cursor, "thumbsPageId");
    final int _cursorIndexOfViewId = CursorUtil.getColumnIndex(cursor, "viewId");
    final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndex(cursor, "editionGuid");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(cursor, "pageCount");
    final int _cursorIndexOfPageNum = CursorUtil.getColumnIndex(cursor, "pageNum");
    final int _cursorIndexOfParentPage = CursorUtil.getColumnIndex(cursor, "parentPage");
    final int _cursorIndexOfPubGuid = CursorUtil.getColumnIndex(cursor, "uniqueId");
    final int _cursorIndexOfIosPid = CursorUtil.getColumnIndex(cursor, "iosPid");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(cursor, "displayName");
    final int _cursorIndexOfContentDir = CursorUtil.getColumnIndex(cursor, "contentDir");
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(cursor, "contentType");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "fileName");
    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndex(cursor, "isBookmarked");
    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndex(cursor, "isDownloaded");
    final int _cursorIndexOfPageType = CursorUtil.getColumnIndex(cursor, "pageType");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
    final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndex(cursor, "isFromZip");
    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndex(cursor, "isEncrypted");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(cursor, "lastModified");
    final TemplatePage _item = new TemplatePage();
    final String _tmpLevel;
    // When the level column is absent, setLevel is never called and the field keeps its
    // constructor value. This differs from a present column holding NULL, which sets null
    // explicitly.
    if (_cursorIndexOfLevel != -1) {
      if (cursor.isNull(_cursorIndexOfLevel)) {
        _tmpLevel = null;
      } else {
        _tmpLevel = cursor.getString(_cursorIndexOfLevel);
      }
      _item.setLevel(_tmpLevel);
    }
    final String _tmpSection;
    if (_cursorIndexOfSection != -1) {
      if (cursor.isNull(_cursorIndexOfSection)) {
        _tmpSection = null;
      } else {
        _tmpSection = cursor.getString(_cursorIndexOfSection);
      }
      _item.setSection(_tmpSection);
    }
    // Converted fields are only touched when their column is present. Inside that branch, a NULL
    // cell still goes through the converter as null.
    if (_cursorIndexOfArticles != -1) {
      _item.setArticles(Converters.fromStringToTemplateArticleStubsList(cursor.isNull(_cursorIndexOfArticles) ? null : cursor.getString(_cursorIndexOfArticles)));
    }
    if (_cursorIndexOfMAdverts != -1) {
      _item.setAdverts(Converters.fromStringToTemplateAdvertList(cursor.isNull(_cursorIndexOfMAdverts) ? null : cursor.getString(_cursorIndexOfMAdverts)));
    }
    final boolean _tmpIsFullPage;
    // Flags follow the same guard: absent leaves the constructor value, and present reads the
    // integer with non-zero meaning true. For example, a query selecting only id and isFullPage
    // sets just those two fields.
    if (_cursorIndexOfIsFullPage != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsFullPage);
      _tmpIsFullPage = _tmp != 0;
      _item.setFullPage(_tmpIsFullPage);
    }
    final int _tmpPlatformId;
    // Numeric columns have no NULL branch inside the guard; when the column exists, its value is
    // read with getInt and set directly.
    if (_cursorIndexOfPlatformId != -1) {
      _tmpPlatformId = cursor.getInt(_cursorIndexOfPlatformId);
      _item.setPlatformId(_tmpPlatformId);
    }
    final String _tmpOriginalTemplateName;
    if (_cursorIndexOfOriginalTemplateName != -1) {
      if (cursor.isNull(_cursorIndexOfOriginalTemplateName)) {
        _tmpOriginalTemplateName = null;
      } else {
        _tmpOriginalTemplateName = cursor.getString(_cursorIndexOfOriginalTemplateName);
      }
      _item.setOriginalTemplateName(_tmpOriginalTemplateName);
    }
    final String _tmpTemplateName;
    if (_cursorIndexOfTemplateName != -1) {
      if (cursor.isNull(_cursorIndexOfTemplateName)) {
        _tmpTemplateName = null;
      } else {
        _tmpTemplateName = cursor.getString(_cursorIndexOfTemplateName);
      }
      _item.setTemplateName(_tmpTemplateName);
    }
    final String _tmpSectionColour;
    if (_cursorIndexOfSectionColour != -1) {
      if (cursor.isNull(_cursorIndexOfSectionColour)) {
        _tmpSectionColour = null;
      } else {
        _tmpSectionColour = cursor.getString(_cursorIndexOfSectionColour);
      }
      _item.setSectionColour(_tmpSectionColour);
    }
    final int _tmpOrderBy;
    if (_cursorIndexOfOrderBy != -1) {
      _tmpOrderBy = cursor.getInt(_cursorIndexOfOrderBy);
      _item.setOrderBy(_tmpOrderBy);
    }
    if (_cursorIndexOfIsSectionPage != -1) {
      _item.setIsSectionPage(Converters.fromStringToSectionEnum(cursor.isNull(_cursorIndexOfIsSectionPage) ? null : cursor.getString(_cursorIndexOfIsSectionPage)));
    }
    if (_cursorIndexOfMPuzzles != -1) {
      _item.setPuzzles(Converters.fromStringToTemplatePuzzleList(cursor.isNull(_cursorIndexOfMPuzzles) ? null : cursor.getString(_cursorIndexOfMPuzzles)));
    }
    // Hyperlinks are set only when mHyperlinks is selected. A raw query that names the column
    // hyperlinks instead finds index -1 and leaves the field unset.
    final List<String> _tmpHyperlinks;
    if (_cursorIndexOfMHyperlinks != -1) {
      _tmpHyperlinks = Converters.fromStringToList(cursor.isNull(_cursorIndexOfMHyperlinks) ? null : cursor.getString(_cursorIndexOfMHyperlinks));
      _item.setHyperlinks(_tmpHyperlinks);
    }
    final String _tmpAppendToUrl;
    if (_cursorIndexOfAppendToUrl != -1) {
      if (cursor.isNull(_cursorIndexOfAppendToUrl)) {
        _tmpAppendToUrl = null;
      } else {
        _tmpAppendToUrl = cursor.getString(_cursorIndexOfAppendToUrl);
      }
      _item.setAppendToUrl(_tmpAppendToUrl);
    }
    final boolean _tmpExternal;
    if (_cursorIndexOfExternal != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfExternal);
      _tmpExternal = _tmp_1 != 0;
      _item.setExternal(_tmpExternal);
    }
    final boolean _tmpInteractive;
    if (_cursorIndexOfInteractive != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfInteractive);
      _tmpInteractive = _tmp_2 != 0;
      _item.setInteractive(_tmpInteractive);
    }
    final boolean _tmpDisableDoubleTap;
    if (_cursorIndexOfDisableDoubleTap != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfDisableDoubleTap);
      _tmpDisableDoubleTap = _tmp_3 != 0;
      _item.setDisableDoubleTap(_tmpDisableDoubleTap);
    }
    final boolean _tmpDisableLoadInAdvance;
    if (_cursorIndexOfDisableLoadInAdvance != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfDisableLoadInAdvance);
      _tmpDisableLoadInAdvance = _tmp_4 != 0;
      _item.setDisableLoadInAdvance(_tmpDisableLoadInAdvance);
    }
    final boolean _tmpPullout;
    if (_cursorIndexOfPullout != -1) {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfPullout);
      _tmpPullout = _tmp_5 != 0;
      _item.setPullout(_tmpPullout);
    }
    final boolean _tmpIsPage0;
    if (_cursorIndexOfIsPage0 != -1) {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsPage0);
      _tmpIsPage0 = _tmp_6 != 0;
      _item.setPage0(_tmpIsPage0);
    }
    final String _tmpCustomUniqueId;
    if (_cursorIndexOfCustomUniqueId != -1) {
      if (cursor.isNull(_cursorIndexOfCustomUniqueId)) {
        _tmpCustomUniqueId = null;
      } else {
        _tmpCustomUniqueId = cursor.getString(_cursorIndexOfCustomUniqueId);
      }
      _item.setCustomUniqueId(_tmpCustomUniqueId);
    }
    final String _tmpAuthor;
    if (_cursorIndexOfAuthor != -1) {
      if (cursor.isNull(_cursorIndexOfAuthor)) {
        _tmpAuthor = null;
      } else {
        _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
      }
      _item.setAuthor(_tmpAuthor);
    }
    final String _tmpCustomArticleId;
    if (_cursorIndexOfCustomArticleId != -1) {
      if (cursor.isNull(_cursorIndexOfCustomArticleId)) {
        _tmpCustomArticleId = null;
      } else {
        _tmpCustomArticleId = cursor.getString(_cursorIndexOfCustomArticleId);
      }
      _item.setCustomArticleId(_tmpCustomArticleId);
    }
    final boolean _tmpLoadedSafely;
    if (_cursorIndexOfLoadedSafely != -1) {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfLoadedSafely);
      _tmpLoadedSafely = _tmp_7 != 0;
      _item.setLoadedSafely(_tmpLoadedSafely);
    }
    if (_cursorIndexOfMediaObjects != -1) {
      _item.setMediaObjects(Converters.fromStringToMediaObjectList(cursor.isNull(_cursorIndexOfMediaObjects) ? null : cursor.getString(_cursorIndexOfMediaObjects)));
    }
    final String _tmpMediaObjectsFileName;
    if (_cursorIndexOfMediaObjectsFileName != -1) {
      if (cursor.isNull(_cursorIndexOfMediaObjectsFileName)) {
        _tmpMediaObjectsFileName = null;
      } else {
        _tmpMediaObjectsFileName = cursor.getString(_cursorIndexOfMediaObjectsFileName);
      }
      _item.setMediaObjectsFileName(_tmpMediaObjectsFileName);
    }
    final String _tmpMediaObjectsUrl;
    if (_cursorIndexOfMediaObjectsUrl != -1) {
      if (cursor.isNull(_cursorIndexOfMediaObjectsUrl)) {
        _tmpMediaObjectsUrl = null;
      } else {
        _tmpMediaObjectsUrl = cursor.getString(_cursorIndexOfMediaObjectsUrl);
      }
      _item.setMediaObjectsUrl(_tmpMediaObjectsUrl);
    }
    final String _tmpPageFileName;
    if (_cursorIndexOfPageFileName != -1) {
      if (cursor.isNull(_cursorIndexOfPageFileName)) {
        _tmpPageFileName = null;
      } else {
        _tmpPageFileName = cursor.getString(_cursorIndexOfPageFileName);
      }
      _item.setPageFileName(_tmpPageFileName);
    }
    final boolean _tmpPreview;
    if (_cursorIndexOfPreview != -1) {
      final int _tmp_8;
      _tmp_8 = cursor.getInt(_cursorIndexOfPreview);
      _tmpPreview = _tmp_8 != 0;
      _item.setPreview(_tmpPreview);
    }
    final boolean _tmpSuggestDoublePageMode;
    if (_cursorIndexOfSuggestDoublePageMode != -1) {
      final int _tmp_9;
      _tmp_9 = cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
      _tmpSuggestDoublePageMode = _tmp_9 != 0;
      _item.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
    }
    final String _tmpThumbnailFileName;
    if (_cursorIndexOfThumbnailFileName != -1) {
      if (cursor.isNull(_cursorIndexOfThumbnailFileName)) {
        _tmpThumbnailFileName = null;
      } else {
        _tmpThumbnailFileName = cursor.getString(_cursorIndexOfThumbnailFileName);
      }
      _item.setThumbnailFileName(_tmpThumbnailFileName);
    }
    final String _tmpThumbnailUrl;
    if (_cursorIndexOfThumbnailUrl != -1) {
      if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
        _tmpThumbnailUrl = null;
      } else {
        _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
      }
      _item.setThumbnailUrl(_tmpThumbnailUrl);
    }
    final String _tmpThumbsPageId;
    if (_cursorIndexOfThumbsPageId != -1) {
      if (cursor.isNull(_cursorIndexOfThumbsPageId)) {
        _tmpThumbsPageId = null;
      } else {
        _tmpThumbsPageId = cursor.getString(_cursorIndexOfThumbsPageId);
      }
      _item.setThumbsPageId(_tmpThumbsPageId);
    }
    final String _tmpViewId;
    if (_cursorIndexOfViewId != -1) {
      if (cursor.isNull(_cursorIndexOfViewId)) {
        _tmpViewId = null;
      } else {
        _tmpViewId = cursor.getString(_cursorIndexOfViewId);
      }
      _item.setViewId(_tmpViewId);
    }
    final String _tmpEditionGuid;
    if (_cursorIndexOfEditionGuid != -1) {
      if (cursor.isNull(_cursorIndexOfEditionGuid)) {
        _tmpEditionGuid = null;
      } else {
        _tmpEditionGuid = cursor.getString(_cursorIndexOfEditionGuid);
      }
      _item.setEditionGuid(_tmpEditionGuid);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    final int _tmpPageCount;
    if (_cursorIndexOfPageCount != -1) {
      _tmpPageCount = cursor.getInt(_cursorIndexOfPageCount);
      _item.setPageCount(_tmpPageCount);
    }
    final int _tmpPageNum;
    if (_cursorIndexOfPageNum != -1) {
      _tmpPageNum = cursor.getInt(_cursorIndexOfPageNum);
      _item.setPageNum(_tmpPageNum);
    }
    final int _tmpParentPage;
    if (_cursorIndexOfParentPage != -1) {
      _tmpParentPage = cursor.getInt(_cursorIndexOfParentPage);
      _item.setParentPage(_tmpParentPage);
    }
    final String _tmpPubGuid;
    // As in the fixed queries, the uniqueId column feeds setPubGuid. A raw query must select
    // uniqueId, not pubGuid, for this field to be filled.
    if (_cursorIndexOfPubGuid != -1) {
      if (cursor.isNull(_cursorIndexOfPubGuid)) {
        _tmpPubGuid = null;
      } else {
        _tmpPubGuid = cursor.getString(_cursorIndexOfPubGuid);
      }
      _item.setPubGuid(_tmpPubGuid);
    }
    final String _tmpIosPid;
    if (_cursorIndexOfIosPid != -1) {
      if (cursor.isNull(_cursorIndexOfIosPid)) {
        _tmpIosPid = null;
      } else {
        _tmpIosPid = cursor.getString(_cursorIndexOfIosPid);
      }
      _item.setIosPid(_tmpIosPid);
    }
    final String _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    final String _tmpDisplayName;
    if (_cursorIndexOfDisplayName != -1) {
      if (cursor.isNull(_cursorIndexOfDisplayName)) {
        _tmpDisplayName = null;
      } else {
        _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
      }
      _item.setDisplayName(_tmpDisplayName);
    }
    final String _tmpContentDir;
    if (_cursorIndexOfContentDir != -1) {
      if (cursor.isNull(_cursorIndexOfContentDir)) {
        _tmpContentDir = null;
      } else {
        _tmpContentDir = cursor.getString(_cursorIndexOfContentDir);
      }
      _item.setContentDir(_tmpContentDir);
    }
    final String _tmpContentType;
    if (_cursorIndexOfContentType != -1) {
      if (cursor.isNull(_cursorIndexOfContentType)) {
        _tmpContentType = null;
      } else {
        _tmpContentType = cursor.getString(_cursorIndexOfContentType);
      }
      _item.setContentType(_tmpContentType);
    }
    final String _tmpFileName;
    if (_cursorIndexOfFileName != -1) {
      if (cursor.isNull(_cursorIndexOfFileName)) {
        _tmpFileName = null;
      } else {
        _tmpFileName = cursor.getString(_cursorIndexOfFileName);
      }
      _item.setFileName(_tmpFileName);
    }
    final boolean _tmpIsBookmarked;
    if (_cursorIndexOfIsBookmarked != -1) {
      final int _tmp_10;
      _tmp_10 = cursor.getInt(_cursorIndexOfIsBookmarked);
      _tmpIsBookmarked = _tmp_10 != 0;
      _item.setIsBookmarked(_tmpIsBookmarked);
    }
    final boolean _tmpIsDownloaded;
    if (_cursorIndexOfIsDownloaded != -1) {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_cursorIndexOfIsDownloaded);
      _tmpIsDownloaded = _tmp_11 != 0;
      _item.setIsDownloaded(_tmpIsDownloaded);
    }
    final String _tmpPageType;
    if (_cursorIndexOfPageType != -1) {
      if (cursor.isNull(_cursorIndexOfPageType)) {
        _tmpPageType = null;
      } else {
        _tmpPageType = cursor.getString(_cursorIndexOfPageType);
      }
      _item.setPageType(_tmpPageType);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl != -1) {
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      }
      _item.setUrl(_tmpUrl);
    }
    final String _tmpKey;
    if (_cursorIndexOfKey != -1) {
      if (cursor.isNull(_cursorIndexOfKey)) {
        _tmpKey = null;
      } else {
        _tmpKey = cursor.getString(_cursorIndexOfKey);
      }
      _item.setKey(_tmpKey);
    }
    final boolean _tmpIsFromZip;
    if (_cursorIndexOfIsFromZip != -1) {
      final int _tmp_12;
      _tmp_12 = cursor.getInt(_cursorIndexOfIsFromZip);
      _tmpIsFromZip = _tmp_12 != 0;
      _item.setIsFromZip(_tmpIsFromZip);
    }
    final boolean _tmpIsEncrypted;
    if (_cursorIndexOfIsEncrypted != -1) {
      final int _tmp_13;
      _tmp_13 = cursor.getInt(_cursorIndexOfIsEncrypted);
      _tmpIsEncrypted = _tmp_13 != 0;
      _item.setIsEncrypted(_tmpIsEncrypted);
    }
    final long _tmpLastModified;
    // lastModified is read as a long when present. A query that leaves it out keeps the
    // constructor's value, so callers cannot tell an unselected column from a stored default.
    if (_cursorIndexOfLastModified != -1) {
      _tmpLastModified = cursor.getLong(_cursorIndexOfLastModified);
      _item.setLastModified(_tmpLastModified);
    }
    // Always returns a page, never null, even if no listed column was present; then every field
    // holds its constructor value.
    return _item;
  }
}

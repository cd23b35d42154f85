/*
 * The abstract statements cover writes, fixed queries and four package-private runners (get,
 * getList, getLive, getLiveList) that execute any SupportSQLiteQuery. The concrete methods below
 * build SimpleSQLiteQuery objects with ? placeholders and bound argument arrays and pass them to
 * those runners or to delete. Because values are bound rather than pasted into the SQL, an edition
 * guid or id containing quotes cannot change the statement.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.sollario.reader_sdk.component.object.content.template.TemplatePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader database's access to its TemplatePage table. TemplatePageDao_Impl implements the
 * abstract statements; the methods with bodies build on them, and the _Impl runs each of those
 * in one transaction.
 */
public abstract class TemplatePageDao {
  public abstract long insert(@NonNull TemplatePage item);

  public abstract long[] insert(@NonNull List<TemplatePage> items);

  public abstract void delete(@NonNull TemplatePage item);

  public abstract void delete(@NonNull List<TemplatePage> items);

  public abstract void replace(@NonNull TemplatePage item);

  public abstract void replace(@NonNull List<TemplatePage> items);

  public abstract void upsert(List<TemplatePage> items);

  public abstract List<TemplatePage> getTemplatePagesByEditionGuid(String key);

  public abstract List<TemplatePage> getBookmarksForEdition(String key);

  public abstract List<TemplatePage> getAllBookmarks();

  public abstract TemplatePage getFirstNonAdvertPage(String guid);

  public abstract boolean delete(SupportSQLiteQuery query);

  abstract TemplatePage get(SupportSQLiteQuery query);

  abstract List<TemplatePage> getList(SupportSQLiteQuery query);

  abstract LiveData<TemplatePage> getLive(SupportSQLiteQuery query);

  abstract LiveData<List<TemplatePage>> getLiveList(SupportSQLiteQuery query);

  public abstract boolean isBookmarkedQuery(SupportSQLiteQuery query);

  // Stores a new page, or rewrites the stored one with the same id.
  public void upsert(TemplatePage item) {
    // A row id of -1 from insert is read as the row not having been added, and replace then
    // rewrites it; any other value is the new row's id.
    if (insert(item) == -1L) {
      replace(item);
    }
  }

  /**
   * Edition, page type and id must all match; id is the primary key, so at most one row can come
   * back.
   */
  public TemplatePage getPage(String editionGuid, String pageType, String pageId) {
    return get(new SimpleSQLiteQuery(
        "SELECT * FROM TemplatePage WHERE `editionGuid` = ? AND `pageType` = ? AND `id` = ?",
        new Object[] {editionGuid, pageType, pageId}));
  }

  /**
   * The flag is bound as 1 or 0 to match the INTEGER isBookmarked column: true selects rows stored
   * with 1, ordered by pageNum.
   */
  public List<TemplatePage> getPages(String editionGuid, String pageType, boolean isBookmarked) {
    return getList(new SimpleSQLiteQuery(
        "SELECT * FROM TemplatePage WHERE `editionGuid` = ? AND `pageType` = ? AND `isBookmarked` = ? ORDER BY pageNum",
        new Object[] {editionGuid, pageType, isBookmarked ? 1 : 0}));
  }

  // One LiveData for each distinct page of the edition's type, in page order.
  public List<LiveData<TemplatePage>> getDistinctPages(String editionGuid, String pageType) {
    // Only the id column is selected, so each returned object is used for getId alone; the pageNum
    // ordering fixes the order of the LiveData list.
    final List<TemplatePage> ids = getList(new SimpleSQLiteQuery(
        "SELECT DISTINCT `id` FROM TemplatePage WHERE `editionGuid` = ? AND `pageType` = ? ORDER BY pageNum",
        new Object[] {editionGuid, pageType}));
    final List<LiveData<TemplatePage>> pages = new ArrayList<>(ids.size());
    for (TemplatePage page : ids) {
      // Each live query filters on id alone, the primary key, so it follows at most one row.
      pages.add(getLive(new SimpleSQLiteQuery("SELECT * FROM TemplatePage WHERE `id` = ?",
          new Object[] {page.getId()})));
    }
    return pages;
  }

  // Pages already stored keep their row, and with it their bookmark.
  public void insertPages(List<? extends TemplatePage> pages) {
    // One insert call per page, with the returned row ids discarded; an empty list makes no calls.
    for (TemplatePage page : pages) {
      insert(page);
    }
  }

  /**
   * Goes through the single-item upsert, so the insert-then-replace rule applies.
   */
  public void upsertPage(TemplatePage basePage) {
    upsert(basePage);
  }

  public void deletePages(String editionGuid, String pageType, String pageId, int pageNum) {
    // All four columns must match; pageNum is bound as an integer, and delete's boolean result is
    // not returned to the caller.
    delete(new SimpleSQLiteQuery(
        "DELETE FROM TemplatePage WHERE `editionGuid` = ? AND `pageType` = ? AND `id` = ? AND `pageNum` = ?",
        new Object[] {editionGuid, pageType, pageId, pageNum}));
  }
}

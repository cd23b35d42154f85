/*
 * Tests TemplatePageDao against an in-memory Room ReaderDatabase. Pages in edition "e1" are
 * written with insert, replace and upsert, and each step is checked through the names the edition
 * query returns. Every write works on rows the step before left, so the steps depend on their
 * order.
 */
package com.sollario.reader_sdk.component.`object`.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollario.reader_sdk.component.`object`.content.template.SectionEnum
import com.sollario.reader_sdk.component.`object`.content.template.TemplatePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplatePageDaoTest {
    /**
     * The database lives only in memory for this test. Main-thread queries are allowed because the
     * DAO is called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ReaderDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.templatePageDao()

    /**
     * The database is closed after each test.
     */
    @After
    fun close() = db.close()

    /**
     * Every page built here belongs to edition "e1"; the caller sets only the id, page number and
     * name.
     */
    private fun page(id: String, num: Int, name: String) = TemplatePage().also {
        it.id = id
        it.pageNum = num
        it.name = name
        it.editionGuid = "e1"
    }

    /**
     * Names come back in page-number order, as the checks show: page 1 before page 2.
     */
    private fun names() = dao.getTemplatePagesByEditionGuid("e1").map { it.name }

    @Test
    fun insertIgnoresAStoredKeyReplaceSkipsUnknownIdsUpsertUpdatesOnConflict() {
        // A new row returns its row id, not -1, and hyperlinks and the SectionEnum value survive
        // the round trip.
        assertNotEquals(-1L, dao.insert(page("a", 2, "first").apply { hyperlinks = listOf("https://x.example"); isSectionPage = SectionEnum.YES }))
        // A second insert with the same id is ignored: it returns -1 and keeps "first".
        assertEquals(-1L, dao.insert(page("a", 2, "second")))
        assertEquals(listOf("first"), names())
        dao.getTemplatePagesByEditionGuid("e1").single().let {
            assertEquals(listOf("https://x.example"), it.hyperlinks)
            assertEquals(SectionEnum.YES, it.isSectionPage)
        }

        // replace changes only stored ids: "a" is updated, and unknown "b" is not added.
        dao.replace(listOf(page("a", 2, "replaced"), page("b", 1, "unknown")))
        assertEquals(listOf("replaced"), names())

        // upsert updates "a" and inserts "b"; "b" has page 1, so it is listed first.
        dao.upsert(listOf(page("a", 2, "upserted"), page("b", 1, "new")))
        assertEquals(listOf("new", "upserted"), names())
        // A single upsert of a stored id updates its row.
        dao.upsert(page("b", 1, "upserted too"))
        assertEquals(listOf("upserted too", "upserted"), names())
    }
}

/*
 * Room database declaring a single DAO; all page storage goes through templatePageDao.
 */
package com.sollario.reader_sdk.component.`object`.db

import androidx.room.RoomDatabase
import com.sollario.reader_sdk.component.`object`.db.dao.TemplatePageDao

/** The reader's page store; Room builds it through ReaderDatabase_Impl. */
abstract class ReaderDatabase : RoomDatabase() {
    abstract fun templatePageDao(): TemplatePageDao
}

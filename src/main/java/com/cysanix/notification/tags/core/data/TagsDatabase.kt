/*
 * Room database that gives access to tag storage through tagDao; buildDatabase opens it under a
 * given file name.
 */
package com.cysanix.notification.tags.core.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tags.store.TagsDao

internal abstract class TagsDatabase : RoomDatabase() {

    abstract fun tagDao(): TagsDao

    companion object {
        /**
         * A schema version change with no migration wipes the stored tags instead of failing to
         * open.
         */
        fun buildDatabase(appContext: Context, name: String): TagsDatabase {
            return Room.databaseBuilder(
                    appContext, TagsDatabase::class.java, name
                )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}

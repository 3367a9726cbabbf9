package com.torneren.android.feature_article_details.data.history

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ArticleViewedEntity::class], version = 1)
abstract class ArticleDatabase : RoomDatabase() {
    abstract fun articleHistoryDAO(): ArticleHistoryDAO

    companion object {
        fun createNewInstance(context: Context): ArticleDatabase =
            // The DAO's list reads block (history screen), so they may run on the main thread.
            Room.databaseBuilder(context, ArticleDatabase::class.java, "article_history_db")
                .allowMainThreadQueries()
                .build()
    }
}

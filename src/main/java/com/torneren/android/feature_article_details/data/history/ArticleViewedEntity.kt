/*
 * One viewed-article record per row. The id defaults to 0 so Room assigns a new key on insert, and
 * the column names match the table created in ArticleDatabase_Impl.
 */
package com.torneren.android.feature_article_details.data.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "article_history_table")
data class ArticleViewedEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo("coid")
    val coid: Int,
    @ColumnInfo("start_ts")
    val startTimestamp: Long,
    @ColumnInfo("end_ts")
    val endTimestamp: Long
)

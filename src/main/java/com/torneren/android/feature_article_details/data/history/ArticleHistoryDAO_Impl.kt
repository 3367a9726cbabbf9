/*
 * Room DAO that stores article view records, each a coid plus start and end timestamps, in
 * article_history_table. Writes run through performSuspending as non-read-only transactions. They
 * use two entity adapters, one for insert-or-replace and one for delete by id. Reads prepare a
 * statement, step through its rows and build a list of entities by column position. getAll and
 * getAllForCoid block the calling thread; the other reads and the writes suspend.
 */
package com.torneren.android.feature_article_details.data.history

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Every query and adapter below runs against the database held in db.
 */
@StabilityInferred(parameters = 0)
class ArticleHistoryDAO_Impl(
    __db: RoomDatabase
) : ArticleHistoryDAO {
    val db: RoomDatabase = __db

    /**
     * nullif(?, 0) binds an id of 0 as NULL instead of 0, so new entities can be saved with id 0.
     * With OR REPLACE, a row that clashes on a unique constraint is overwritten instead of
     * failing.
     */
    val insertAdapter: EntityInsertAdapter<ArticleViewedEntity> = object : EntityInsertAdapter<ArticleViewedEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `article_history_table` (`id`,`coid`,`start_ts`,`end_ts`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ArticleViewedEntity) {
            // Bind positions 1 to 4 must match the column list in the query. The Int id and coid
            // are widened to Long.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.coid.toLong())
            statement.bindLong(3, entity.startTimestamp)
            statement.bindLong(4, entity.endTimestamp)
        }
    }

    /**
     * Rows are matched on id alone; the other fields of the entity are ignored.
     */
    val deleteAdapter: EntityDeleteOrUpdateAdapter<ArticleViewedEntity> = object : EntityDeleteOrUpdateAdapter<ArticleViewedEntity>() {
        override fun createQuery(): String = "DELETE FROM `article_history_table` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ArticleViewedEntity) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * All deletes share one write transaction, so a failure partway rolls the whole batch back. An
     * empty list deletes nothing.
     */
    override suspend fun delete(items: List<ArticleViewedEntity>) {
        performSuspending(this@ArticleHistoryDAO_Impl.db, false, true) { _connection ->
            deleteAdapter.handleMultiple(_connection, items)
        }
    }

    /**
     * Runs as a read-only query with no transaction and blocks the caller until all rows are read;
     * an empty table gives an empty list.
     */
    override fun getAll(): List<ArticleViewedEntity> {
        return performBlocking(this@ArticleHistoryDAO_Impl.db, true, false) { _connection ->
            buildList {
                _connection.prepare("SELECT * FROM article_history_table").use { _stmt ->
                    while (_stmt.step()) {
                        // Columns are read by position, which relies on the table order id, coid,
                        // start_ts, end_ts.
                        add(
                            ArticleViewedEntity(
                                id = _stmt.getLong(0).toInt(),
                                coid = _stmt.getLong(1).toInt(),
                                startTimestamp = _stmt.getLong(2),
                                endTimestamp = _stmt.getLong(3)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun getAllForCoid(coid: Int): List<ArticleViewedEntity> {
        return performBlocking(this@ArticleHistoryDAO_Impl.db, true, false) { _connection ->
            buildList {
                // coid is bound as parameter 1; no matching rows gives an empty list.
                _connection.prepare("SELECT * FROM article_history_table WHERE coid = ?").use { _stmt ->
                    _stmt.bindLong(1, coid.toLong())
                    while (_stmt.step()) {
                        add(
                            ArticleViewedEntity(
                                id = _stmt.getLong(0).toInt(),
                                coid = _stmt.getLong(1).toInt(),
                                startTimestamp = _stmt.getLong(2),
                                endTimestamp = _stmt.getLong(3)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Rows come back earliest start_ts first, so a count of 3 returns the three oldest views. The
     * order among equal start_ts values is not defined.
     */
    override suspend fun getOldestItems(count: Int): List<ArticleViewedEntity> {
        return performSuspending(this@ArticleHistoryDAO_Impl.db, true, false) { _connection ->
            buildList {
                // In SQLite a LIMIT of 0 returns no rows and a negative LIMIT means no limit.
                _connection.prepare("SELECT * FROM article_history_table ORDER BY start_ts ASC LIMIT ?").use { _stmt ->
                    _stmt.bindLong(1, count.toLong())
                    while (_stmt.step()) {
                        add(
                            ArticleViewedEntity(
                                id = _stmt.getLong(0).toInt(),
                                coid = _stmt.getLong(1).toInt(),
                                startTimestamp = _stmt.getLong(2),
                                endTimestamp = _stmt.getLong(3)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * COUNT(*) always yields one non-NULL row, so the result is the row count, for example 0 for
     * an empty table. The null paths are reached only if no row is stepped.
     */
    override suspend fun getRowCount(): Int? {
        return performSuspending(this@ArticleHistoryDAO_Impl.db, true, false) { _connection ->
            val _result = _connection.prepare("SELECT COUNT(*) FROM article_history_table").use { _stmt ->
                if (_stmt.step()) {
                    (if (_stmt.isNull(0)) {
                        null
                    } else {
                        _stmt.getLong(0)
                    })?.toInt()
                } else {
                    null
                }
            }
            _result
        }
    }

    /**
     * Inserts one entity in a write transaction; an id of 0 goes through the nullif rule of
     * insertAdapter.
     */
    override suspend fun save(articleViewedEntity: ArticleViewedEntity) {
        performSuspending(this@ArticleHistoryDAO_Impl.db, false, true) { _connection ->
            insertAdapter.insert(_connection, articleViewedEntity)
        }
    }

    public companion object {
        /**
         * Empty because no type converters are needed for these columns.
         */
        public fun getRequiredConverters(): List<KClass<*>> = listOf()
    }
}

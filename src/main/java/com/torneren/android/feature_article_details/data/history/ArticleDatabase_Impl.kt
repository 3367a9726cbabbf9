/*
 * Room database implementation holding the single article_history_table used for view history. Its
 * open delegate creates, drops and validates that table at schema version 1. Validation compares
 * the expected columns against what TableInfo reads from the live connection, and a mismatch fails
 * with both descriptions. The invalidation tracker, clearAllTables and the table SQL all repeat
 * the same table name, so a rename must change every string here along with ArticleViewedEntity.
 * The DAO is built lazily, once per database instance.
 */
package com.torneren.android.feature_article_details.data.history

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class ArticleDatabase_Impl : ArticleDatabase() {
  /**
   * The first call to articleHistoryDAO builds the DAO, and later calls reuse the same instance.
   */
  private val _articleHistoryDAO: Lazy<ArticleHistoryDAO> = lazy {
    ArticleHistoryDAO_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "07cf75c6713cda099d30cf29006d52b3", "879caa68044ae8264550702560c15863") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column names, types and NOT NULL flags here must match onValidateSchema and
        // ArticleViewedEntity, or opening the database fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coid` INTEGER NOT NULL, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash so that Room can compare it with the expected hash on later
        // opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07cf75c6713cda099d30cf29006d52b3')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `article_history_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that observers get change notifications for the table.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsArticleHistoryTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column arguments are name, type, notNull, primary key position (1 for id, 0
        // for the other columns) and default value.
        _columnsArticleHistoryTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleHistoryTable.put("coid", TableInfo.Column("coid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleHistoryTable.put("start_ts", TableInfo.Column("start_ts", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleHistoryTable.put("end_ts", TableInfo.Column("end_ts", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArticleHistoryTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticleHistoryTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArticleHistoryTable: TableInfo = TableInfo("article_history_table",
            _columnsArticleHistoryTable, _foreignKeysArticleHistoryTable,
            _indicesArticleHistoryTable)
        val _existingArticleHistoryTable: TableInfo =
            TableInfo.read(connection, "article_history_table")
        // Any difference in columns, foreign keys or indices fails validation rather than being
        // repaired, and the message shows the expected and found layouts.
        if (!_infoArticleHistoryTable.equals(_existingArticleHistoryTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "article_history_table(com.torneren.android.feature_article_details.data.history.ArticleViewedEntity).\n Expected:\n" +
                  _infoArticleHistoryTable + "\n Found:\n" + _existingArticleHistoryTable)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so only article_history_table is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "article_history_table")
  }

  public override fun clearAllTables() {
    // The false flag matches the empty foreign key set declared in validation.
    super.performClear(false, "article_history_table")
  }

  public override
      fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Converters are registered per DAO, keyed by the DAO class.
    _typeConvertersMap.put(ArticleHistoryDAO::class,
        ArticleHistoryDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto migrations are declared, so this set and the migration list below stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun articleHistoryDAO(): ArticleHistoryDAO = _articleHistoryDAO.value
}

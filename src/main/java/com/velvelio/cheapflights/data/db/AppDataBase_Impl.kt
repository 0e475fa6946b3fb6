/*
 * Concrete database that backs the location and favorite tables. createOpenHelper ties the schema
 * delegate into the SQLite helper, and the delegate calls opened once the database is open. Each
 * DAO is built lazily and at most once by double-checked locking on this object, then cached in a
 * volatile field. clearAllTables empties both tables inside one transaction. The invalidation
 * tracker watches the same two tables.
 */
package com.velvelio.cheapflights.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import repository.DaoStatement
import repository.FavoriteDao
import repository.LocationDao
import repository.LocationInsertionAdapter

import schema.AppDataBaseDelegate

import com.velvelio.cheapflights.data.model.location.DisplayTypeModelConverter

import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDataBase_Impl : AppDataBase() {
  /**
   * Stays null until locationDao first runs; it is volatile so the unlocked first read sees a
   * fully wired DAO.
   */
  @Volatile
  @JvmField
  var _locationDao: LocationDao? = null

  @Volatile
  @JvmField
  var _favoriteDao: FavoriteDao? = null

  /**
   * Wraps the schema delegate and two fixed strings in a RoomOpenHelper, then lets the configured
   * factory build the helper under the configured name.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _helperCallback = RoomOpenHelper(config, AppDataBaseDelegate(this), "22b4ebab738da2e24836e0aae657cbb8",
        "a697796b2ccc10f2fb94f2c43400afc9")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_helperCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No shadow tables or views are mapped, because both maps are empty, so only the two named
   * tables are tracked.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0),
      HashMap<String, Set<String>>(0), "location_table", "favorite_table")

  /**
   * If a delete throws, setTransactionSuccessful is skipped and endTransaction in the finally
   * block rolls back both deletes.
   */
  public override fun clearAllTables() {
    val _db = openHelper.writableDatabase
    try {
      beginTransaction()
      _db.execSQL("DELETE FROM `location_table`")
      _db.execSQL("DELETE FROM `favorite_table`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
    }
  }

  /** Called by the schema delegate when the database opens: the tracker starts and the callbacks run. */
  fun opened(db: SupportSQLiteDatabase) {
    // The database is stored and the tracker started before the onOpen callbacks run, so callbacks
    // already see the tracked database.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap[LocationDao::class.java] = Collections.emptyList()
    _typeConvertersMap[FavoriteDao::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return __autoMigrationSpecsSet
  }

  /**
   * Always returns an empty list, whatever specs are passed in.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Fast path: once the DAO exists, it is returned without taking the lock.
   */
  public override fun locationDao(): LocationDao {
    val current = _locationDao
    if (current != null) {
      return current
    }
    // The null check is repeated under the lock so that two racing threads cannot both build a
    // DAO.
    synchronized(this) {
      if (_locationDao == null) {
        // The DAO is fully wired with its converter, database, adapter and statement before it is
        // published to the volatile field.
        val dao = LocationDao()
        dao.displayTypeConverter = DisplayTypeModelConverter()
        dao.database = this
        dao.insertAdapter = LocationInsertionAdapter(dao, this)
        dao.statement = DaoStatement(this, 2)
        // This statement is built but not kept
        DaoStatement(this, 3)
        _locationDao = dao
      }
      return _locationDao!!
    }
  }

  /**
   * Follows the same double-checked pattern as locationDao, but the DAO takes only this database.
   */
  public override fun favoriteDao(): FavoriteDao {
    val current = _favoriteDao
    if (current != null) {
      return current
    }
    synchronized(this) {
      if (_favoriteDao == null) {
        _favoriteDao = FavoriteDao(this)
      }
      return _favoriteDao!!
    }
  }
}

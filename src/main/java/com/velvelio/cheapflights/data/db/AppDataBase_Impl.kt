package com.velvelio.cheapflights.data.db

import A0.b_2

import A0.d_2

import H.u_2

import repository.DaoStatement
import repository.FavoriteDao
import repository.LocationDao
import repository.LocationInsertionAdapter

import schema.AppDataBaseDelegate

import com.velvelio.cheapflights.data.model.location.DisplayTypeModelConverter

import java.util.Collections

import w0.f_2
import w0.m_2

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDataBase_Impl : AppDataBase() {
  @Volatile
  @JvmField
  var _locationDao: LocationDao? = null

  @Volatile
  @JvmField
  var _favoriteDao: FavoriteDao? = null

  public override fun e(config: f_2): d_2 {
    val _helperCallback = u_2(config, AppDataBaseDelegate(this), "22b4ebab738da2e24836e0aae657cbb8",
        "a697796b2ccc10f2fb94f2c43400afc9")
    val _sqliteConfig = b_2(config.a, config.b, _helperCallback, false)
    return config.c.b(_sqliteConfig)
  }

  public override fun d(): m_2 = m_2(this, HashMap<String, String>(0),
      HashMap<String, Set<String>>(0), "location_table", "favorite_table")

  /**
   * Both DAOs map to an empty list of type converter classes.
   */
  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap[LocationDao::class.java] = Collections.emptyList()
    _typeConvertersMap[FavoriteDao::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  /**
   * Returns a new empty set on each call, so there are no auto-migration specs.
   */
  public override fun h(): Set<Class<*>> {
    val __autoMigrationSpecsSet: MutableSet<Class<*>> = HashSet()
    return __autoMigrationSpecsSet
  }

  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any?> = mutableListOf()
    return _autoMigrations
  }

  public override fun locationDao(): LocationDao {
    val current = _locationDao
    if (current != null) {
      return current
    }
    // Fast path reads the volatile field once. Only a miss takes the lock and checks again, so at
    // most one LocationDao is built.
    synchronized(this) {
      if (_locationDao == null) {
        val dao = LocationDao()
        dao.displayTypeModelConverter = DisplayTypeModelConverter()
        dao.db = this
        dao.insertionAdapter = LocationInsertionAdapter(dao, this)
        dao.statement = DaoStatement(this, 2)
        // This statement is built but not kept
        DaoStatement(this, 3)
        // The DAO is fully wired before it is stored, so a thread on the fast path never sees it
        // half set up.
        _locationDao = dao
      }
      return _locationDao!!
    }
  }

  public override fun favoriteDao(): FavoriteDao {
    val current = _favoriteDao
    if (current != null) {
      return current
    }
    // Same double-checked pattern as locationDao, so at most one FavoriteDao is built.
    synchronized(this) {
      if (_favoriteDao == null) {
        _favoriteDao = FavoriteDao(this)
      }
      return _favoriteDao!!
    }
  }
}

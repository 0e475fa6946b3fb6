/*
 * Abstract Room database that exposes the location and favorite DAOs, with a shared volatile
 * instance slot and a lock object for building it.
 */
package com.velvelio.cheapflights.data.db

import androidx.room.RoomDatabase
import repository.FavoriteDao
import repository.LocationDao

abstract class AppDataBase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: AppDataBase? = null

        @JvmField
        val lock = Any()
    }

    abstract fun locationDao(): LocationDao
    abstract fun favoriteDao(): FavoriteDao
}

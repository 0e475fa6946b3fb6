package com.velvelio.cheapflights.data.db

import repository.FavoriteDao
import repository.LocationDao

import w0.q_2

abstract class AppDataBase : q_2() {
    companion object {
        /**
         * Volatile, so a value written to instance is seen by every thread.
         */
        @Volatile
        @JvmField
        var instance: AppDataBase? = null

        @JvmField
        val lock = Any()
    }

    abstract fun locationDao(): LocationDao
    abstract fun favoriteDao(): FavoriteDao
}

// Stand-in for FirebaseRemoteConfigSettings of Firebase Remote Config (firebase-config is not served).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /**
         * This always builds the default interval: this stub's Builder has no
         * setMinimumFetchIntervalInSeconds, which Firebase's Builder has.
         */
        fun build() = FirebaseRemoteConfigSettings(DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
    }

    companion object {
        /** A fetch newer than this (12 hours) is used again instead of fetching anew. */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60L
    }
}

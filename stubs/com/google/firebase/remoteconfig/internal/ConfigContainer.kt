// Stand-in for ConfigContainer of Firebase Remote Config (firebase-config is not served): one set of
// config values and when it was fetched.
package com.google.firebase.remoteconfig.internal

import java.util.Date

class ConfigContainer(val configs: Map<String, String>, val fetchTime: Date)

package app.version

import app.versioning.BinaryVersion

/**
 * The numbers go unchanged to BinaryVersion. CURRENT is 1.0.7.
 */
class AppVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT = AppVersion(1, 0, 7)

        init {
            // An empty version is built once when the class loads; the instance is not kept.
            AppVersion()
        }
    }
}

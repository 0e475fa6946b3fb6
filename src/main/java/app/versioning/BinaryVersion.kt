/*
 * Describes a version as a list of integers, where missing major, minor or patch parts read as -1
 * and anything past the third number is kept separately. Versions compare by major, minor and
 * patch, and equality requires the same runtime subclass.
 */
package app.versioning

abstract class BinaryVersion(vararg numbers: Int) {
    val components: IntArray = numbers

    val major: Int = components.getOrElse(0) { -1 }
    val minor: Int = components.getOrElse(1) { -1 }
    val patch: Int = components.getOrElse(2) { -1 }

    /**
     * The 1024 limit is checked only when more than three numbers are given. The extra numbers are
     * copied, so later changes to the input array don't show up here.
     */
    val extra: List<Int> = when {
        numbers.size > 3 -> {
            require(numbers.size <= 1024) {
                "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
            }
            components.asList().subList(3, components.size).toList()
        }
        else -> emptyList()
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // The elvis chain yields the first nonzero comparison, or the patch comparison, and then
        // tests it for >= 0. For example, 1.4.0 checked against (1, 3, 9) gives major 0, then
        // minor 1, so the result is true.
        return this.major.compareTo(major).takeIf { it != 0 } ?: this.minor.compareTo(minor).takeIf { it != 0 } ?: this.patch.compareTo(patch) >= 0
    }

    final override fun equals(other: Any?): Boolean =
        other != null &&
                javaClass == other.javaClass &&
                major == (other as BinaryVersion).major &&
                minor == other.minor &&
                patch == other.patch &&
                extra == other.extra

    final override fun hashCode(): Int {
        var result = major
        result += result * 31 + minor
        result += result * 31 + patch
        return result + result * 31 + extra.hashCode()
    }

    final override fun toString(): String {
        // Output stops at the first -1, so components 1, 2, -1, 4 print as "1.2". A version whose
        // first component is -1 prints "unknown".
        val result = components.takeWhile { it != -1 }
        return if (result.isEmpty()) "unknown" else result.joinToString(".")
    }
}

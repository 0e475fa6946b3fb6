package app.constant

/**
 * Class literal value that refers to a class by its id and array nesting level.
 */
data class NormalClass(
    val value: ClassLiteralData
) : ClassValue()

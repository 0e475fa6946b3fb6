/*
 * size() is a suspend call, so an implementation may wait for layout.
 */
package size

/**
 * Resolves the [Size] an image is loaded at; [FixedSizeResolver], [ContextSizeResolver] and
 * [ViewSizeResolver] implement it.
 */
internal interface SizeResolver {
    suspend fun size(): Size
}

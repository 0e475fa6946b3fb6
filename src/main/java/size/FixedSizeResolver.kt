package size

/**
 * A [SizeResolver] which always returns a fixed [size].
 */
internal data class FixedSizeResolver(
    private val size: Size = Size.ORIGINAL
) : SizeResolver {

    /**
     * Returns the same instance on every call without suspending.
     */
    override suspend fun size() = size
}

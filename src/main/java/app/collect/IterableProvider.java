package app.collect;

/**
 *
 * Provides an {@link Iterable Iterables} to iterate over an {@link Object}.
 *
 *
 */
public interface IterableProvider {

    /**
     * Expands an {@link Object} into its collected iterable elements.
     *
     * @param value The Object to expand.
     * @return The Iterable to iterate over.
     */
    Iterable expand(Object value);

}

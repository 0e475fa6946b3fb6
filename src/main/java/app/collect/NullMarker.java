/*
 * Stateless placeholder object whose toString always returns NULL_VALUE.
 */
package app.collect;

public final class NullMarker {

    @Override
    public final String toString() {
        return "NULL_VALUE";
    }
}

package app.collect;

/**
 * A holder that stores a {@link Throwable}.
 *
 */
public final class ThrowableHolder {

    public final Throwable throwable;

    public ThrowableHolder(Throwable t) {
        this.throwable = t;
    }

    @Override
    public final String toString() {
        // Delegates to the stored throwable, so a holder built with null throws
        // NullPointerException here.
        return this.throwable.toString();
    }
}

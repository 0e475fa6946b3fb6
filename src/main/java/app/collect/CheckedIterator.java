/*
 * Yields the owner's element once, and only the consumed flag records that. Before next returns or
 * remove clears, it compares the owner's mod count with a snapshot taken at construction.
 */
package app.collect;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Single-pass {@link Iterator} over the owner's element that fails when the owner
 * was modified after the iterator was created.
 */
public final class CheckedIterator implements Iterator {

    public final int expectedModCount;
    public final SingleValueCollection owner;

    public boolean consumed;

    public CheckedIterator(SingleValueCollection owner) {
        this.owner = owner;
        this.expectedModCount = SingleValueCollection.startModCount(owner);
    }

    public final void checkForComodification() {
        SingleValueCollection owner = this.owner;
        if (SingleValueCollection.modCount(owner) != this.expectedModCount) {
            // The message shows reportedModCount, while the comparison above uses modCount.
            throw new ConcurrentModificationException("ModCount: " + SingleValueCollection.reportedModCount(owner) + "; expected: " + this.expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        // Set before the check, so even when a ConcurrentModificationException is thrown the
        // iterator stays exhausted.
        this.consumed = true;
        this.checkForComodification();
        return this.owner.element;
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        // Clears the whole owner. consumed is not checked, so remove can be called before next.
        this.owner.clear();
    }
}

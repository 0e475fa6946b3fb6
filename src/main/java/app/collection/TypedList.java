/*
 * Wraps ArrayList so that object lookup and removal first require an Element argument, delegating
 * the equality search to the superclass and otherwise answering "not found".
 */
package app.collection;

import java.util.ArrayList;

import model.Element;

/**
 * An ArrayList of Elements whose lookup and removal methods treat any non-Element argument as absent.
 */
public final class TypedList<T extends Element> extends ArrayList<T> implements TypedCollection<T>
{
	public TypedList(int initialCapacity) { super(initialCapacity); }

	/**
	 * The cast to T is erased at runtime, so an Element of any subtype reaches the equals-based
	 * search; a null argument fails instanceof and yields false.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final boolean contains(Object obj) { return (obj instanceof Element) && super.contains((T)obj); }

	/**
	 * Returning -1 matches ArrayList's own not-found result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final int indexOf(Object obj) { return (obj instanceof Element) ? super.indexOf((T)obj) : -1; }

	@SuppressWarnings("unchecked")
	@Override
	public final int lastIndexOf(Object obj) { return (obj instanceof Element) ? super.lastIndexOf((T)obj) : -1; }

	/**
	 * Only removal by object is guarded; remove(int) by index is inherited unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final boolean remove(Object obj) { return (obj instanceof Element) && super.remove((T)obj); }
}

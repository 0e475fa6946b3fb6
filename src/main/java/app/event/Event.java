/*
 * Wraps a value so that a LiveData observer can tell whether it was already acted on.
 */
package app.event;

/**
 * A value handed through LiveData once: getContentIfNotHandled() gives it to the first reader
 * only; the other getters peek and may be called any number of times.
 */
public class Event<T> {
    public final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        // A null result means the value was already handled or the content was itself null; the
        // two cases cannot be told apart here.
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }


    public T peekContent() { return content; }
    public T getContent() { return content; }
    public T content() { return content; }
    public T getValue() { return content; }
    public T value() { return content; }
    public T getData() { return content; }
}

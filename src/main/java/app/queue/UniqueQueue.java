/*
 * A first-in, first-out queue on a LinkedList that refuses any item it already holds, judged by
 * equals, and returns false for it; poll returns null when the queue is empty.
 */
package app.queue;

import java.util.LinkedList;

public class UniqueQueue<T> {
    private final LinkedList<T> items = new LinkedList<>();

    private boolean contains(T item) {
        return items.contains(item);
    }

    public T poll() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }

    public boolean offer(T item) {
        if (contains(item)) {
            return false;
        }
        return items.add(item);
    }
}

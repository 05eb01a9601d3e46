/*
 * Guards poll, clear and offer with one private lock, so offer's duplicate check and add cannot
 * interleave with another caller's call on this object.
 */
package app.queue;

/**
 * 同步的唯一队列。
 *
 * @param <T> 队列元素类型
 */
public class SynchronizedUniqueQueue<T> extends UniqueQueue<T> {

    private final Object lock = new Object();

    @Override
    public T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }

    @Override
    public boolean offer(T item) {
        synchronized (lock) {
            return super.offer(item);
        }
    }
}

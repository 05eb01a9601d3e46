/*
 * Passes an event code and its values to each ViewChangeListener held in one static list that the
 * whole app shares.
 */
package ca;

import com.ralvotro.tsx.tools.ViewChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** App-wide events: an event code and its values, handed to every registered listener. */
public class MessageBus {

    /**
     * The list is copy-on-write, so a listener may register or unregister during send. A loop
     * already running keeps seeing the list as it was when it began.
     */
    private static final List<ViewChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(ViewChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(ViewChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Listeners are called one after another, in registration order, on the caller's thread.
     */
    public static void send(int code, Object... values) {
        for (ViewChangeListener listener : LISTENERS) {
            listener.onViewChange(code, values);
        }
    }
}

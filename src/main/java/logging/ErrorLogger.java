package logging;

import android.util.Log;

/** The app's log: a value or an exception, under one tag. */
public class ErrorLogger {

    private static final String TAG = "tsx";

    public static void log(Object value) {
        if (value instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) value).getMessage()), (Throwable) value);
        } else {
            Log.d(TAG, String.valueOf(value));
        }
    }
}

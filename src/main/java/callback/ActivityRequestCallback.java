package callback;

import android.content.Context;

import network.HttpResponse;

/**
 * The callback of HttpHelper's requests, on the main thread: onStart when sent, then onSuccess for
 * every answer that could be parsed (or onError with the exception), then onFinish.
 */
public abstract class ActivityRequestCallback<T> {

    protected final Context context;

    public ActivityRequestCallback(Context context) {
        this.context = context;
    }

    public void onStart() {
    }

    public void onSuccess(HttpResponse<T> response) {
    }

    public void onError(HttpResponse<T> response) {
    }

    public void onFinish() {
    }
}

package network;

import callback.ResultCallback;

/** A request built by MallApi; submit() sends it and hands the parsed answer to the callback. */
public abstract class RequestModel {

    public abstract <T> void submit(ResultCallback<T> callback);
}

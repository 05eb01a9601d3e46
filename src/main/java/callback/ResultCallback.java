package callback;

import com.enjoy.xbase.qk.bean.ERR;

/** The answer of a MallApi request: the parsed body, or the error when nothing could be parsed. */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(ERR err) {
    }
}

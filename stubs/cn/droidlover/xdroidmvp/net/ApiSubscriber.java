// Replacement for XDroidMvp: turns any failure into a NetError for onFail.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            error = new NetError(String.valueOf(e.getMessage()), NetError.ParseError);
        } else if (e instanceof IOException) {
            error = new NetError(String.valueOf(e.getMessage()), NetError.NoConnectError);
        } else {
            error = new NetError(String.valueOf(e.getMessage()), NetError.OtherError);
        }
        // onFail runs directly here; XDroidMvp first offers the error to the registered provider's
        // handleError.
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}

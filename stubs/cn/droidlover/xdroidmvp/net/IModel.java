// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}

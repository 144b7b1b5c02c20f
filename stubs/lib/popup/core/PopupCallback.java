// Stand-in for an outside service: the popup ad SDK's callback.
package lib.popup.core;

public interface PopupCallback {
    void onError(String message);

    void onClosed();
}

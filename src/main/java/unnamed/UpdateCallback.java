/*
 * A listener with two no-argument callbacks, onConfirm and onClose.
 */
package unnamed;

public interface UpdateCallback {
    void onConfirm();

    void onClose();
}

/*
 * Callbacks for a yes-or-no choice: onConfirm when confirmed, onCancel when declined.
 */
package unnamed;

public interface ExitAppListener {
    void onConfirm();

    void onCancel();
}

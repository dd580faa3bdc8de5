/*
 * An event object whose only state is a handled flag, which consume sets.
 */
package unnamed;

/** The drama SDK finished starting. */
public class DPInitEvent {
    private boolean consumed;

    /** Marks the event handled. */
    public void consume() {
        consumed = true;
    }
}

package unnamed;

/** A piece of work for the main thread. */
public abstract class UiTask implements Runnable {
}

/*
 * Implementations receive one int per dialog result, using the codes above.
 */
package unnamed;

/** Result of a reward or tips dialog: 0 closed, 1 take all, 2 no-ad gold only, 3 close button. */
public interface RewardCallback {
    void onResult(int result);
}

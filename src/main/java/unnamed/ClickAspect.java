/*
 * aspectOf always returns the same instance. aroundClick proceeds with the tap and returns its
 * result. Unchecked throwables are rethrown unchanged, while checked ones are wrapped in a
 * RuntimeException because the method declares no checked exceptions.
 */
package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The app's click aspect: every woven onClick hands its join point here, and the click proceeds
 * to the closure that runs the handler.
 */
public class ClickAspect {
    private static final ClickAspect INSTANCE = new ClickAspect();

    public static ClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}

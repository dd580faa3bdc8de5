// Stand-in for the app's pay module (com.brivalio.pay), which can't be had: what a payment reports.
package unnamed;

public interface PayCallback {
    void onPaySuccess(String orderId, int type);

    void onPayFailed(String message, String orderId, int type);

    void onPayCancel(String orderId, int type);
}

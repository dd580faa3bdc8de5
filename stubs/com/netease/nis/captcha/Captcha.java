// Stand-in for NetEase YiDun's captcha SDK: no captcha is shown. validate() answers at once with a
// token made from the configured captcha id ("<captchaId>.<nonce>"), which the backend's captcha
// check accepts once. A test may make the next one fail (result false, empty token).
package com.netease.nis.captcha;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Set by a test: the next validation fails. */
    public static boolean failNext;
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration.listener;
        if (listener == null) return;
        // onReady, onValidate and onClose all run synchronously inside validate(), and onError
        // never does, while the SDK reports them later, once its dialog loads and the user
        // finishes.
        listener.onReady();
        boolean fail = failNext;
        failNext = false;
        listener.onValidate(String.valueOf(!fail), fail ? "" : configuration.captchaId + "." + UUID.randomUUID(), "");
        listener.onClose(fail ? CloseType.USER_CLOSE : CloseType.VERIFY_SUCCESS_CLOSE);
    }
}

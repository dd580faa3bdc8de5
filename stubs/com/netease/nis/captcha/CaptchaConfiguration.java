// Stand-in for NetEase YiDun's captcha SDK: a captcha's settings (see Captcha).
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    String captchaId;
    CaptchaListener listener;

    public static class Builder {
        private final CaptchaConfiguration configuration = new CaptchaConfiguration();

        public Builder captchaId(String captchaId) {
            configuration.captchaId = captchaId;
            return this;
        }

        /**
         * size, mode, timeout and debug are accepted and dropped here, and build ignores its
         * context, while the SDK applies them to the captcha it shows.
         */
        public Builder size(String size) {
            return this;
        }

        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            configuration.listener = listener;
            return this;
        }

        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return configuration;
        }
    }
}

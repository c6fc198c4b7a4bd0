/*
 * Shared string constants: server locations and an app key in Config, and in SharePre the key
 * names that PreferencesUtils stores values under.
 */
package com.app.skz.http;

public class Const {

    public static final class Config {

        /**
         * HttpManager copies this into Retrofit only when its singleton is first built, so later
         * changes are ignored, and it must end in a slash for HttpService's relative paths to
         * append to it.
         */
        public static String base = "https://api.appserver.example/index.php/sztapp/";

        public static final String user_rules_url = "https://api.appserver.example/agreement/userRules.html";

        public static final String policy_url = "https://api.appserver.example/agreement/privacy.html";

        public static final String WX_KEY = "YOUR_WX_APP_ID";

    }
    public static final class SharePre {
        public static final String user_id="user_id";
        public static final String token="token";
        public static final String tiku_subject_name="tiku_subject_name";
        public static final String tiku_subject_id="tiku_subject_id";
        public static final String kefu_url="kefu_url";
        public static final String szt_third_name="szt_third_name";
        public static final String szt_third_id="szt_third_id";

    }

}

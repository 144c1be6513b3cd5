package com.cysanix.fs2.auth;

/**
 * Wrapper class for internal resources.
 */
public final class R {
    private R() {}

    /**
     * Wrapper class for internal string resources.
     */
    public static final class string {
        private string() {}

        public static int fs_auth_provider_base_url = 2131952263;

        public static int fs_auth_provider_base_url_staging = 2131952264;

        public static int fs_auth_provider_social_login_base_url = 2131952265;
    }
}

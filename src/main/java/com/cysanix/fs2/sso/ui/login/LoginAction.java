/*
 * Defines three stateless login states, Idle, Loading and Failed, each a singleton held in
 * INSTANCE behind a private constructor, so callers can compare them by identity.
 */
package com.cysanix.fs2.sso.ui.login;

interface LoginAction {

    final class Idle implements LoginAction {
        public static final LoginAction.Idle INSTANCE = new LoginAction.Idle();

        private Idle() {}
    }

    final class Loading implements LoginAction {
        public static final LoginAction.Loading INSTANCE = new LoginAction.Loading();

        private Loading() {}
    }

    final class Failed implements LoginAction {
        public static final LoginAction.Failed INSTANCE = new LoginAction.Failed();

        private Failed() {}
    }
}

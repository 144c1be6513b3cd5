/*
 * Declares suspend-style token storage as seen from Java: each Continuation parameter with an
 * Object return is Kotlin's coroutine calling form, while observeToken returns a Flow of the
 * stored value.
 */
package app.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TokenStore {
    public abstract Object readToken(String name, TokenType type, Continuation<? super String> $completion);

    public abstract Object clearToken(String name, Continuation<? super Unit> $completion);

    public abstract Flow<String> observeToken(String name, TokenType type);

    public abstract Object updateCredentials(String name, String authToken, String refreshToken, Continuation<? super Unit> $completion);
}

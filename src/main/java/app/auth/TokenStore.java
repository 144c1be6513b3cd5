package app.auth;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TokenStore {
    public abstract Object saveToken(String token, TokenType type, Continuation $completion);

    public abstract Object loadToken(String key, Continuation $completion);

    public abstract Flow observeToken(String key, TokenType type);

    public abstract Object updateCredentials(String username, String email, String phone, Continuation $completion);
}

package app.auth;

import ko.d_2;

import kotlinx.coroutines.flow.Flow;

public interface TokenStore {
    public abstract Object saveToken(String token, TokenType type, d_2 $completion);

    public abstract Object loadToken(String key, d_2 $completion);

    public abstract Flow observeToken(String key, TokenType type);

    public abstract Object updateCredentials(String username, String email, String phone, d_2 $completion);
}

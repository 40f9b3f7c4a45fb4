/*
 * Immutable login result with nickname, email and token; LoginActivity saves it through Prefs.
 */
package hu.jalmetra.EContentViewer.Bean;

public class User {
    private final String nickname;
    private final String email;
    private final String token;

    public User(String nickname, String email, String token) {
        this.nickname = nickname;
        this.email = email;
        this.token = token;
    }

    public String getNickname() { return nickname; }
    public String getEmail() { return email; }
    public String getToken() { return token; }
}

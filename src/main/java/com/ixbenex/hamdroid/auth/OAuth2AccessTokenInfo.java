/*
 * Jackson maps the token endpoint's JSON onto the three fields through the snake_case names on the
 * getters. Each setter shares its getter's property name, so one annotation covers both reading
 * and writing.
 */
package com.ixbenex.hamdroid.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The OAuth2 token endpoint's JSON answer. Unknown fields, such as the token type and expiry, are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OAuth2AccessTokenInfo {

    private String accessToken;
    private String refreshToken;
    /**
     * Stays null when the answer has no user_email field.
     */
    private String userEmail;

    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        accessToken = value;
    }

    @JsonProperty("refresh_token")
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String value) {
        refreshToken = value;
    }

    @JsonProperty("user_email")
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String value) {
        userEmail = value;
    }
}

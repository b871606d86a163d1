/*
 * Receives the result of a token fetch: an error, or a token.
 */
package com.brilaria.centrifugo;

public interface TokenCallback {
    void Done(Throwable e, String token);
}

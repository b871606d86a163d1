/*
 * Checked exception whose message is always "unauthorized" and which carries no other data.
 */
package com.brilaria.centrifugo;

public class UnauthorizedException extends Exception {

    public UnauthorizedException() {
        super("unauthorized");
    }
}

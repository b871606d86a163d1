package com.brilaria.centrifugo;

/**
 * Event passed to the subscription token getter, carrying the channel a token is needed for.
 */
public class SubscriptionTokenEvent {

    /**
     * Set once in the constructor and never checked, so it may be null.
     */
    private final String channel;

    public SubscriptionTokenEvent(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }
}

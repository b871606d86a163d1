package com.brilaria.centrifugo;

/**
 * Class to derive to provide subscription tokens.
 */
public abstract class SubscriptionTokenGetter {

    /**
     * Called to get a subscription token; by default reports an empty token without error.
     */
    public void getSubscriptionToken(SubscriptionTokenEvent event, TokenCallback cb) {
        // Null error with an empty token; subclasses override to supply their own.
        cb.Done(null, "");
    }
}

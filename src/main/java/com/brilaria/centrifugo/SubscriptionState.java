package com.brilaria.centrifugo;

/**
 * States of Subscription.
 */
public enum SubscriptionState {
    /**
     * Declaration order fixes ordinal() values, so reordering constants changes them.
     */
    UNSUBSCRIBED,
    SUBSCRIBING,
    SUBSCRIBED
}

package com.brilaria.centrifugo.backoff;

public class Backoff {

    // Exponential backoff capped at maxDelay, with random jitter added to minDelay.
    public long duration(int step, int minDelay, int maxDelay) {
        // Step capped at 31. Example: minDelay 100, step 3 gives 800 before the maxDelay cap.
        double backoff = minDelay * Math.pow(2, step > 31 ? 31 : step);
        backoff = Math.min(maxDelay, backoff);
        int jitter = (int) (Math.random() * (backoff + 1));
        // Jitter lies in 0..backoff, so 100 and 800 give 100..900, then capped at maxDelay.
        return Math.min(maxDelay, minDelay + jitter);
    }
}

package io.ralnevik;

public final class R {
    private R() {}
}

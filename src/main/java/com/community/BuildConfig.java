package com.community;

/** The social module's build constants that its code reads. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}

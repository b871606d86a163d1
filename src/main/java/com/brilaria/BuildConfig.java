package com.brilaria;

/** The trading module's build constants that its code reads. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BASE_API = "tradeapi.broker.example/";
}

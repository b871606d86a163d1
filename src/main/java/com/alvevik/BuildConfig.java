package com.alvevik;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.alvevik";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 19;

  public static final String VERSION_NAME = "1.18";

  public static final String EU_BASE_URL = "https://cpapi.broker.example/eu/";

  public static final String BASE_URL = "https://cpapi.broker.example/";

  public static final String CRM_BASE_URL = "https://cpapi.broker.example/";

  public static final String ACT_BASE_URL = "https://tradeapi.broker.example/";

  public static final String WEBVIEW_BASE_URL = "https://invest.broker.example/";

  public static final String DEFAULT_CHART_URL = "https://demochart.charts.example";

  public static final boolean NEEDS_BACK_NAVIGATION = true;

  public static final boolean NEEDS_CHAR_STYLE_OPTION = false;
}

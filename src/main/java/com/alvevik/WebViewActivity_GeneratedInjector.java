/*
 * Declares the single hook that injects dependencies into a WebViewActivity.
 */
package com.alvevik;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}

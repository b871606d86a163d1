package com.alvevik.application;

/**
 * Generated entry point for the Dagger dependency graph.
 */
public interface DealApp_GeneratedInjector {
  /**
   * Injects dependencies into the {@link DealApp}.
   */
  void injectDealApp(DealApp dealApp);
}

/*
 * Declares the single hook that injects dependencies into a MainActivity.
 */
package com.alvevik;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

/*
 * Ignores the tab index, filling an (Int) -> Unit slot with no effect.
 */
package com.community.components.top_tabs

internal object TopTabsIntHandler : (Int) -> Unit {
  override fun invoke(tabIndex: Int) {
    // Empty implementation
  }
}

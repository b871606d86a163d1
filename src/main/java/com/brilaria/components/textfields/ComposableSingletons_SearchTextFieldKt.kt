/*
 * Holds two composable lambdas that together build a search icon button.
 */
package com.brilaria.components.textfields

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

object ComposableSingletons_SearchTextFieldKt {
  /**
   * Draws the default search icon with a content description.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = "Search Icon")

  }

  /**
   * Wraps lambda_1 in an IconButton as its content.
   */
  internal val lambda_2: @Composable () -> Unit = {
    // The search button has no click action.
    IconButton(onClick = {
    },
        content = lambda_1)

  }
}

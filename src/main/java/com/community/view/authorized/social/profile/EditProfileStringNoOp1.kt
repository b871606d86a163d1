/*
 * Text callback that ignores its argument and has no effect when invoked.
 */
package com.community.view.authorized.social.profile

private object EditProfileStringNoOp1 : (String) -> Unit {
  override operator fun invoke(text: String) {
    // Empty Lambda
  }
}

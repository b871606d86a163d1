/*
 * Two-argument callback that ignores its flag and text and has no effect.
 */
package com.community.view.authorized.social.profile

private object EditProfileBoolStringNoOp4 : Function2<Boolean, String, Unit> {
  override operator
      fun invoke(flag: Boolean, text: String) {
    // Empty Lambda
  }
}

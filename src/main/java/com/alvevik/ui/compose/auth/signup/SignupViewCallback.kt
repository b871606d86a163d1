/*
 * A callback of a Boolean and a String that ignores both.
 */
package com.alvevik.ui.compose.auth.signup

val SignupViewCallback = { _: Boolean, _: String -> }

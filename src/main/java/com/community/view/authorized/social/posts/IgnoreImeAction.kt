/*
 * IME-action callback that ignores whichever action is performed on it.
 */
package com.community.view.authorized.social.posts

import androidx.compose.ui.text.input.ImeAction

internal object IgnoreImeAction : (ImeAction) -> Unit {
    override fun invoke(ime: ImeAction) = Unit
}

/*
 * Edit-command callback that discards every list of commands it receives.
 */
package com.community.view.authorized.social.posts

import androidx.compose.ui.text.input.EditCommand

internal object IgnoreEditCommands : (List<EditCommand>) -> Unit {
    override fun invoke(commands: List<EditCommand>) = Unit
}

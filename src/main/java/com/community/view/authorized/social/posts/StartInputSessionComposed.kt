package com.community.view.authorized.social.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

// Starts a text input session with an empty value, ignoring edits and IME actions.
internal object StartInputSessionComposed : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        // Null when no text input service is provided; then no session starts.
        val service = LocalTextInputService.current
        // Started once per service and stopped when it leaves composition.
        DisposableEffect(service) {
            val session = service?.startInput(
                value = TextFieldValue(),
                imeOptions = ImeOptions.Default,
                onEditCommand = IgnoreEditCommands,
                onImeActionPerformed = IgnoreImeAction
            )
            onDispose { session?.let { service?.stopInput(it) } }
        }
        // Returned unchanged; starting the session is the only effect.
        return modifier
    }
}

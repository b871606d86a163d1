/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.community.view.authorized.social

internal object HashtagNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}

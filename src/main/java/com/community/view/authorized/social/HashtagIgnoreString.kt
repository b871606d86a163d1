/*
 * A shared string callback that takes its argument and discards it.
 */
package com.community.view.authorized.social

internal object HashtagIgnoreString : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}

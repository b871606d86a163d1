/*
 * Prepares and opens the more-options sheet for the open post: it copies the author's username,
 * the account id and the post item itself from timeLineItem into the sheet's state, then sets
 * isShowMoreSheet to true.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.models.local.LocalDataPassing
import com.community.models.response.InternalData
import kotlin.jvm.internal.Ref

internal class PostDetailMoreOptionsHandler(
    private val username: MutableState<String>,
    private val timeLineItem: Ref.ObjectRef<LocalDataPassing>,
    private val userID: MutableState<String>,
    private val selectionDataForMoreOptions: MutableState<InternalData>,
    private val isShowMoreSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        username.value = timeLineItem.element.item.account.username
        userID.value = timeLineItem.element.item.account.id
        selectionDataForMoreOptions.value = timeLineItem.element.item
        isShowMoreSheet.value = true
    }
}

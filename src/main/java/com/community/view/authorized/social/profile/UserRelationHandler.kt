/*
 * Stores a non-null relation response. It then finds the entry whose id matches the shown account
 * and copies that entry's block and mute flags into screen state.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

import com.community.models.response.Account
import com.community.models.response.FollowUnfollowData
import com.community.models.response.UserRelationResponse

class UserRelationHandler(
    private val userRelationResponse: MutableState<UserRelationResponse>,
    private val isBlock: MutableState<Boolean>,
    private val isMute: MutableState<Boolean>,
    private val userAccount: MutableState<Account>
) : (UserRelationResponse?) -> Unit {
    override fun invoke(it: UserRelationResponse?) {
        if (it != null) {
            userRelationResponse.value = it
            try {
                val dataList:List<FollowUnfollowData> = userRelationResponse.value.data.data.filter {
                    it.id==userAccount.value.id
                }
                // Only the first match is used. With no match, indexing throws, the catch prints
                // the trace, and the block and mute values stay as they were.
                isBlock.value=dataList[0].block
                isMute.value=dataList[0].mute
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
}

/*
 * Opens the in-app chat. It first clears the account-delete flag, then starts ChatWindowActivity
 * with the current profile's username and email as the "name" and "email" extras.
 */
package com.alvevik.ui.compose.home.settings

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.alvevik.inappchat.ChatWindowActivity
import com.alvevik.payload.res.UserProfileResponse

internal class OpenChatLambda(
    val `$showAccountDelete`: MutableState<Boolean>,
    val `$context`: Context,
    val `$userProfileResponse$delegate`: State<UserProfileResponse>,
) : Function0<Unit> {
  override fun invoke() {
    `$showAccountDelete`.value=false
    val intent = Intent(`$context`, ChatWindowActivity::class.java)
    // The safe calls make the extra null when the profile has no data or user; the key is still
    // put.
    intent.putExtra("name", `$userProfileResponse$delegate`.value.data?.user?.username)
    intent.putExtra("email", `$userProfileResponse$delegate`.value.data?.user?.email)
    `$context`.startActivity(intent)
  }
}

package com.community.view.authorized.social.following

import com.community.models.response.Account

// Maps an item index to the key of that item in the lazy list
class FollowingItemKeyLambda(
    private val key: Function2<Int, Account, Any?>,
    private val items: List<Account>
): Function1<Int, Any?> {
    /**
     * Passes the index with its account to key; the index must lie within items.
     */
    override fun invoke(index: Int): Any? {
      return key.invoke(index, items.get(index))
    }
  }

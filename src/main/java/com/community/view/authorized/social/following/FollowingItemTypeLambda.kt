package com.community.view.authorized.social.following

import com.community.models.response.Account

// Every item shares the same (null) content type
class FollowingItemTypeLambda(
    private val items: List<Account>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
      // Read only for its bounds check: an out-of-range index throws before null is returned.
      items.get(index)
      return null
    }
  }

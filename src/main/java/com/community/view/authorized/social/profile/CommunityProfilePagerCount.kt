package com.community.view.authorized.social.profile

// Page count for the profile pager.
private object CommunityProfilePagerCount : () -> Int {
    /**
     * Fixed at three pages, so page indices run 0 to 2.
     */
    override fun invoke(): Int = 3
}

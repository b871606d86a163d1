/*
 * Gathers the navigation route strings in one object, so destinations and the calls that open them
 * share one constant rather than repeating literals. Most values are fixed names. A few contain
 * brace placeholders that a caller must fill with argument values when it navigates.
 */
package com.community.navigation.routes

object SocialRoutes {

    const val HOME = "Home"
    const val COMMUNITY = "Community"
    const val LEADERS = "Leaders"
    const val PORTFOLIO = "Portfolio"
    const val MARKET = "Market"

    const val COPY_LEADER_SCREEN = "CopyLeaderScreen"
    /**
     * Takes two path arguments, accountId then displayName, and both must be supplied in that
     * order. For example, account 42 named ann gives followings/42/ann; FOLLOWERS below has the
     * same shape.
     */
    const val FOLLOWINGS = "followings/{accountId}/{displayName}"
    const val FOLLOWERS = "followers/{accountId}/{displayName}"
    const val BADGES_SCREEN = "BadgesScreen"

    //Onboarding
    const val CREATE_USER_NAME_ONE = "CreateUserNameOne"
    const val ONBOARDING_SCREEN = "OnboardingScreen"
    const val AUTHORIZED_GRAPH = "AuthorizedGraph"
    const val UNAUTHORIZED_GRAPH = "UnauthorizedGraph"
    const val SPLASH_SCREEN = "SplashScreen"

    //Login
    const val LOGIN_SCREEN = "LoginScreen"
    const val CREATE_USER_NAME_TWO = "CreateUserNameTwo"
    const val CREATE_USER_NAME_SUCCESS = "CreateUserNameSuccess"
    const val BECOME_COPIER = "become_copier"
    const val SEARCH = "search"
    const val HASHTAG_DETAIL = "hashtag_details"
    const val ADVANCE_FILTER_SCREEN = "AdvanceFilterScreen"

    const val EDIT_PROFILE = "editProfile"
    const val FULL_IMAGE = "fullImage"
    const val VIDEO_PLAYER = "videoPlayer"
    const val NOTIFICATION_SETTING = "notificationSetting"

    //Chat
    const val MUTED = "muted"
    const val BLOCKED = "blocked"
    const val CREATE_POST = "create_post"
    const val POST_DETAILS = "post_details"

    const val CHAT_ROUTE = "chat_screen"

    const val CREATE_ROOM = "create_room"

    /**
     * Needs one federationId segment, while LEADER_PROFILE has no placeholder and so takes no path
     * arguments.
     */
    const val PROFILE = "profile/{federationId}"
    const val LEADER_PROFILE = "leader_profile"

    const val MARKET_ROUTE_D = "market_d"
    const val SOCIAL_ROUTE_D = "social_d"
    const val COMPARE_LEADER = "CompareLeader"
}

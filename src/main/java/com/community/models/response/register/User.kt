/*
 * Models a user account record; every constructor parameter has a default, so a record with
 * missing fields still builds.
 */
package com.community.models.response.register

data class User(
    val active: String? = null,
    val adminId: Any? = null,
    val country: String? = null,
    val created: String? = null,
    val email: String? = null,
    val flavourId: String? = null,
    val forgotPasswordHash: String? = null,
    val forumUserId: Any? = null,
    val hashdatetime: String? = null,
    val ibId: String? = null,
    val isRegistered: Int? = null,
    val isVerified: Int? = null,
    val lang: Any? = null,
    val mobileNo: Any? = null,
    val modified: String? = null,
    val newEmail: Any? = null,
    val passwordModified: Any? = null,
    val profile: Profile = Profile(),
    val roles: String? = null,
    val step: Any? = null,
    val systemProfiles: SystemProfiles? = null,
    val token: String? = null,
    val username: Any? = null
)

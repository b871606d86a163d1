// Stand-in for the Matrix Android SDK's RoomSummary (not served here): SocialViewModel only holds a list of it.
package org.matrix.android.sdk.api.session.room.model

class RoomSummary

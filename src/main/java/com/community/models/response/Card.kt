package com.community.models.response

import kotlinx.serialization.Serializable

/** A post's link preview card; no caller reads a field of it. */
@Serializable
class Card

package com.community.models.response

/** The "accountInfo" object of a user item; no caller reads a field of it. */
class AccountInfo

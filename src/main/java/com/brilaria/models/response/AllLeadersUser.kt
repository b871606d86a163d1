package com.brilaria.models.response

/** The "AllLeadersUser" object of its response; no caller reads a field of it. */
class AllLeadersUser

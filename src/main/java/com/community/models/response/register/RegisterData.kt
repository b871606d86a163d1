/*
 * Wraps the user object carried in a register response's data field.
 */
package com.community.models.response.register

data class RegisterData(
    val user: User? = null
)

/*
 * Invoking this object has no effect; it fills an action slot with nothing.
 */
package com.community.components.textFields

class CustomUserTextFieldNoOpAction1 { operator fun invoke() {} }

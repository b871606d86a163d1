/*
 * Invoking this object does nothing, the same empty behavior as NoOpAction1.
 */
package com.community.components.textFields

class CustomUserTextFieldNoOpAction2 { operator fun invoke() {} }

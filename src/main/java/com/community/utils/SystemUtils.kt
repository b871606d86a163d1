/*
 * Reports whether the device can authenticate with a strong biometric or its screen-lock
 * credential. Any canAuthenticate result other than BIOMETRIC_SUCCESS, such as no hardware or
 * nothing enrolled, gives false.
 */
package com.community.utils

import android.content.Context
import androidx.biometric.BiometricManager

object SystemUtils {
    fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        val canAuthenticate = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )

        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }
}

/*
 * Collects flow values and, when one equals 3, records onboarding setup through Utils.saveData and
 * navigates to the action route.
 */
package com.alvevik.ui.compose.auth.onboarding

import android.content.Context

import androidx.navigation.NavController

import com.alvevik.utils.Utils

internal class OnboardingSetupCollector<T>(
        private val context: Context,
        private val navController: NavController
) : kotlinx.coroutines.flow.FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Every other emitted value is ignored.
            if (value == 3) {
                Utils.saveData(context, "onboard_setup", "YES")
                navController.navigate("action") {
                    // The inclusive pop removes onboarding from the back stack, so Back cannot
                    // return to it.
                    popUpTo("onboarding") { inclusive = true }
                }
            }
        }
    }

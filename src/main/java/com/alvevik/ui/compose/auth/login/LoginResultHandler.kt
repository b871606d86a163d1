/*
 * Handles a Google sign-in activity result. On RESULT_OK it reads the signed-in account from the
 * returned intent and prints it. Any other result code is ignored.
 */
package com.alvevik.ui.compose.auth.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object LoginResultHandler : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
       println("Result ---- $result")
        if (result.resultCode == Activity.RESULT_OK) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult rethrows a failed task's ApiException, so a failed sign-in goes to the
                // catch below and only its stack trace is printed.
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                println("Google Account Information"+account)

            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }

    }
}

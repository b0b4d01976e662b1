/*
 * Signs out through the activity's Cognito repository; RidMigrationSuccessTask calls it after
 * migration.
 */
package com.galbevel.hpb

class SignOutLegacyAccount(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.cognitoRepository.signOut()
    }
}

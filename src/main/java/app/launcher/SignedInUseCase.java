/*
 * Reports whether the AWS Mobile Client currently holds a signed-in user, reading its user state
 * synchronously on each invocation and logging the outcome.
 */
package app.launcher;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;
import com.galbevel.hpb.shared.domain.UseCase;

import kotlin.Unit;

import timber.log.Timber;

public final class SignedInUseCase implements UseCase.Execute<Unit, Boolean> {
    public final AWSMobileClient awsClient;

    public SignedInUseCase(AWSMobileClient awsClient) {
        this.awsClient = awsClient;
    }

    @Override
    public Boolean invoke(Unit input) {
        UserStateDetails userState = awsClient.currentUserState();
        // Compares enum names; only SIGNED_IN gives true, and every other state gives false.
        boolean isSignedIn = userState.getUserState().name().equals(UserState.SIGNED_IN.name());
        Timber.d("LauncherUseCase checking user sign in state: " + isSignedIn);
        return isSignedIn;
    }
}

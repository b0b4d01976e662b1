/*
 * Turns any Throwable raised during an authentication call into one CognitoUserAction singleton.
 * Checks run top to bottom and the first matching type wins: a coroutine timeout, then the
 * specific Cognito service exceptions, then general SDK client failures and unknown-host errors,
 * and finally a fallback of InternalError for everything else.
 */
package app.account.viewmodel;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.TooManyFailedAttemptsException;
import com.amazonaws.services.cognitoidentityprovider.model.TooManyRequestsException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.galbevel.hpb.shared.presentation.CognitoUserAction;

import java.net.UnknownHostException;

import kotlinx.coroutines.TimeoutCancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class CognitoErrorMapper implements ErrorMapper {

    @Override
    public CognitoUserAction toUserAction(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A kotlinx coroutine timeout, for example from withTimeout, is checked first and maps to
        // Timeout.
        if (exception instanceof TimeoutCancellationException) {
            return CognitoUserAction.Timeout.INSTANCE;
        }
        // The specific Cognito exceptions must stay ahead of the AmazonClientException check. In
        // the AWS SDK they extend AmazonServiceException, which extends AmazonClientException, so
        // testing the base class earlier would turn each of them into ClientError.
        if (exception instanceof TooManyRequestsException) {
            return CognitoUserAction.TooManyRequests.INSTANCE;
        }
        if (exception instanceof LimitExceededException) {
            return CognitoUserAction.LimitExceeded.INSTANCE;
        }
        if (exception instanceof UsernameExistsException) {
            return CognitoUserAction.UserExists.INSTANCE;
        }
        if (exception instanceof TooManyFailedAttemptsException) {
            return CognitoUserAction.TooManyFailedAttempts.INSTANCE;
        }
        if (exception instanceof InvalidParameterException) {
            return CognitoUserAction.InvalidParameter.INSTANCE;
        }
        if (exception instanceof InvalidPasswordException) {
            return CognitoUserAction.InvalidPassword.INSTANCE;
        }
        if (exception instanceof UserNotFoundException) {
            return CognitoUserAction.UserNotFound.INSTANCE;
        }
        if (exception instanceof UserNotConfirmedException) {
            return CognitoUserAction.UserNotConfirmed.INSTANCE;
        }
        if (exception instanceof NotAuthorizedException) {
            return CognitoUserAction.NotAuthorized.INSTANCE;
        }
        if (exception instanceof ExpiredCodeException) {
            return CognitoUserAction.CodeExpired.INSTANCE;
        }
        if (exception instanceof CodeMismatchException) {
            return CognitoUserAction.CodeMismatch.INSTANCE;
        }
        // Any remaining SDK exception, including service errors not listed above, maps to
        // ClientError.
        if (exception instanceof AmazonClientException) {
            return CognitoUserAction.ClientError.INSTANCE;
        }
        // UnknownHostException is not an SDK type, so it needs its own check; a lookup failure
        // while offline therefore also maps to ClientError.
        if (exception instanceof UnknownHostException) {
            return CognitoUserAction.ClientError.INSTANCE;
        }
        // Every other throwable, for example an IllegalStateException, falls through to
        // InternalError. A null argument never reaches this point because the check at the top
        // throws first.
        return CognitoUserAction.InternalError.INSTANCE;
    }
}

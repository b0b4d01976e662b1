/*
 * Contract for turning any Throwable into a CognitoUserAction value.
 */
package app.account.viewmodel;

import com.galbevel.hpb.shared.presentation.CognitoUserAction;

public interface ErrorMapper {

    CognitoUserAction toUserAction(Throwable th);
}

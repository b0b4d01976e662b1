/*
 * Tables that turn AWS mobile client enum constants into small case numbers, indexed by each
 * constant's ordinal(). Listed constants map to 1, 2 or 3, and every other constant keeps Java's
 * default 0, so unlisted constants read as 0.
 */
package app.auth.cognito;

import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInState;

/**
 * Ordinal lookup tables used when switching over AWS mobile client states.
 */
public final class StateSwitchMaps {
  /**
   * Only this table is sized at its declaration; the others are allocated in the static block, and
   * all are filled before any other class can read them.
   */
  public static final int[] $SwitchMap$com$amazonaws$mobile$client$results$SignInState = new int[SignInState.values().length];
  public static final int[] $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState;
  public static final int[] $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState$;
  public static final int[] $SwitchMap$com$amazonaws$mobile$client$UserState;

  static {
    $SwitchMap$com$amazonaws$mobile$client$results$SignInState[SignInState.DONE.ordinal()] = 1;
    $SwitchMap$com$amazonaws$mobile$client$results$SignInState[SignInState.NEW_PASSWORD_REQUIRED.ordinal()] = 2;
    $SwitchMap$com$amazonaws$mobile$client$results$SignInState[SignInState.SMS_MFA.ordinal()] = 3;
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState = new int[ForgotPasswordState.values().length];
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState[ForgotPasswordState.DONE.ordinal()] = 1;
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState[ForgotPasswordState.CONFIRMATION_CODE.ordinal()] = 2;
    // Same contents as the preceding ForgotPasswordState table: DONE is 1 and CONFIRMATION_CODE is
    // 2.
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState$ = new int[ForgotPasswordState.values().length];
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState$[ForgotPasswordState.DONE.ordinal()] = 1;
    $SwitchMap$com$amazonaws$mobile$client$results$ForgotPasswordState$[ForgotPasswordState.CONFIRMATION_CODE.ordinal()] = 2;
    $SwitchMap$com$amazonaws$mobile$client$UserState = new int[UserState.values().length];
    $SwitchMap$com$amazonaws$mobile$client$UserState[UserState.SIGNED_IN.ordinal()] = 1;
    $SwitchMap$com$amazonaws$mobile$client$UserState[UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID.ordinal()] = 2;
    // Example: UserState.SIGNED_OUT.ordinal() indexes this table and yields 3.
    $SwitchMap$com$amazonaws$mobile$client$UserState[UserState.SIGNED_OUT.ordinal()] = 3;
  }
}

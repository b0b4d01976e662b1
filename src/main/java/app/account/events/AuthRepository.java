/*
 * Declares the suspending authentication operations that the use cases call: sign-up with
 * confirmation and code resend, sign-in, reading user attributes, forgot-password by inputs or by
 * username, and password change. Every method except signIn2 also takes a ResultCallback typed to
 * an AWS mobile client result. The Continuation is typed to what the caller gets back, such as an
 * app event, an attribute map or a Boolean.
 */
package app.account.events;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignUpResult;

import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthRepository {
   /**
    * Each method follows Kotlin's suspend calling convention: the returned Object is either the
    * finished result or a suspension marker, and in the second case the result arrives later
    * through the Continuation.
    */
   Object confirmSignUp2(Map<String, String> map, ResultCallback<SignUpResult> cb,
                        Continuation<? super SignUpEvent> c);

   Object resendSignUpCode(String username, ResultCallback<SignUpResult> cb,
                           Continuation<? super SignUpEvent> c);

   Object signIn2(Map<String, String> map, Continuation<? super Unit> c);

   Object signUp2(String username, String password, Map<String, String> attributes, ResultCallback<SignUpResult> cb,
                  Continuation<? super SignUpEvent> c);

   Object getUserAttributes2(ResultCallback<Map<String, String>> callbacks,
                             Continuation<? super Map<String, String>> c);

   Object forgotPassword2(Map<String, String> map, ResultCallback<ForgotPasswordResult> cb,
                          Continuation<? super ForgotPasswordEvent> c);

   Object forgotPasswordForUsername(String username, ResultCallback<ForgotPasswordResult> cb,
                                    Continuation<? super ForgotPasswordEvent> c);

   Object changePassword2(Map<String, String> map, ResultCallback<Void> cb,
                          Continuation<? super Boolean> c);

   Object signInWithInputs(Map<String, String> inputs,
                           ResultCallback<SignInResult> cb, Continuation<? super SignInEvent> c);
}

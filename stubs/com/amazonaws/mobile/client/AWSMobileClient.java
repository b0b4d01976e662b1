// Stand-in for the AWS Mobile SDK's AWSMobileClient (not the real library). Sign-in is not
// rebuilt: users are kept in memory, each sign-up gets a confirmation code that a test reads with
// getConfirmationCode (getResetCode for a password reset), and a sign-in opens a session whose ID
// token is good for an hour of SystemClock.elapsedRealtime. Each request is answered at once on
// the caller's thread. No browser sign-in exists here, so a hosted sign-in ends as cancelled.
package com.amazonaws.mobile.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Token;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AWSMobileClient {
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    static final long SIGN_UP_CODE_LIFETIME_MS = 24 * 60 * 60 * 1000L;
    static final long RESET_CODE_LIFETIME_MS = 60 * 60 * 1000L;

    private static AWSMobileClient instance;

    private final Map<String, User> users = new HashMap<>();
    private final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private AWSConfiguration configuration;
    private User sessionUser;
    private String idToken;
    private long tokenExpiry;
    private UserState lastState = UserState.SIGNED_OUT;
    /** The user of the last forgotPassword, whose reset confirmForgotPassword finishes. */
    private String resetUsername;
    /** The hosted sign-in in use; the app clears it through reflection after a hosted sign-in. */
    private HostedUIOptions hostedUI;
    private Callback<UserStateDetails> hostedCallback;

    private static final class User {
        final String sub = UUID.randomUUID().toString();
        /**
         * The identity id here is a local value made at sign-up, unlike AWSMobileClient, which
         * gets a federated identity id of the form region:uuid from a Cognito identity pool.
         */
        final String identityId = "local:" + UUID.randomUUID();
        final Map<String, String> attributes = new HashMap<>();
        String password;
        boolean confirmed;
        String signUpCode;
        long signUpCodeSentAt;
        String resetCode;
        long resetCodeSentAt;
    }

    private interface Step<R> {
        R run() throws Exception;
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    /**
     * The context is ignored and no earlier session is restored here, unlike AWSMobileClient,
     * which reads its stored tokens through the context so that a user stays signed in across
     * restarts.
     */
    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        synchronized (this) {
            this.configuration = configuration;
        }
        callback.onResult(currentUserState());
    }

    public synchronized AWSConfiguration getConfiguration() {
        return configuration;
    }

    /** Works out the state now, and tells the listeners when it differs from the last one. */
    public UserStateDetails currentUserState() {
        UserState state;
        boolean changed;
        synchronized (this) {
            if (sessionUser == null) {
                state = UserState.SIGNED_OUT;
            } else if (now() < tokenExpiry) {
                state = UserState.SIGNED_IN;
            } else {
                // After an hour the session falls to this state with no refresh, unlike
                // AWSMobileClient, which renews the ID token with the refresh token and stays
                // signed in while that token is valid.
                state = UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID;
            }
            changed = state != lastState;
            lastState = state;
        }
        UserStateDetails details = new UserStateDetails(state);
        if (changed) {
            for (UserStateListener listener : listeners) {
                listener.onUserStateChanged(details);
            }
        }
        return details;
    }

    public boolean isSignedIn() {
        return currentUserState().getUserState() == UserState.SIGNED_IN;
    }

    public void addUserStateListener(UserStateListener listener) {
        listeners.add(listener);
    }

    public void removeUserStateListener(UserStateListener listener) {
        listeners.remove(listener);
    }

    public synchronized String getUserSub() {
        return sessionUser == null ? null : sessionUser.sub;
    }

    public synchronized String getIdentityId() {
        return sessionUser == null ? null : sessionUser.identityId;
    }

    public synchronized Tokens getTokens() {
        signedInUser();
        return new Tokens(new Token(idToken));
    }

    public synchronized Map<String, String> getUserAttributes() {
        return new HashMap<>(signedInUser().attributes);
    }

    public void getUserAttributes(Callback<Map<String, String>> callback) {
        answer(callback, () -> new HashMap<>(signedInUser().attributes));
    }

    /** Attributes are stored as given; the stand-in sends no codes to verify changed ones. */
    public void updateUserAttributes(Map<String, String> attributes, Callback<List<UserCodeDeliveryDetails>> callback) {
        answer(callback, () -> {
            signedInUser().attributes.putAll(attributes);
            return new ArrayList<>();
        });
    }

    public void signUp(String username, String password, Map<String, String> userAttributes,
                       Map<String, String> validationData, Callback<SignUpResult> callback) {
        answer(callback, () -> {
            if (users.containsKey(username)) {
                throw new UsernameExistsException("User already exists");
            }
            User user = new User();
            // Any password is stored here, unlike Cognito, which rejects a password that breaks
            // the user pool's password policy with InvalidPasswordException.
            user.password = password;
            user.attributes.putAll(userAttributes);
            user.attributes.put("sub", user.sub);
            users.put(username, user);
            return new SignUpResult(false, sendSignUpCode(user, username), user.sub);
        });
    }

    public void confirmSignUp(String username, String code, Callback<SignUpResult> callback) {
        answer(callback, () -> {
            User user = find(username);
            checkCode(user.signUpCode, user.signUpCodeSentAt, SIGN_UP_CODE_LIFETIME_MS, code);
            user.confirmed = true;
            user.signUpCode = null;
            return new SignUpResult(true, null, user.sub);
        });
    }

    public void resendSignUp(String username, Callback<SignUpResult> callback) {
        answer(callback, () -> {
            User user = find(username);
            if (user.confirmed) {
                throw new InvalidParameterException("User is already confirmed.");
            }
            return new SignUpResult(false, sendSignUpCode(user, username), user.sub);
        });
    }

    public void signIn(String username, String password, Map<String, String> validationData,
                       Callback<SignInResult> callback) {
        answer(callback, () -> {
            User user = find(username);
            if (!user.password.equals(password)) {
                throw new NotAuthorizedException("Incorrect username or password.");
            }
            if (!user.confirmed) {
                throw new UserNotConfirmedException("User is not confirmed.");
            }
            sessionUser = user;
            // The ID token here is a random string, not the signed JWT that Cognito issues, so
            // claims such as sub or email cannot be read from it.
            idToken = "id." + UUID.randomUUID();
            tokenExpiry = now() + TOKEN_LIFETIME_MS;
            // Sign-in here always ends DONE, unlike AWSMobileClient, which can stop at a challenge
            // state such as SMS_MFA or NEW_PASSWORD_REQUIRED when the user pool demands one.
            return new SignInResult(SignInState.DONE);
        });
    }

    public void forgotPassword(String username, Callback<ForgotPasswordResult> callback) {
        answer(callback, () -> {
            User user = find(username);
            user.resetCode = newCode();
            user.resetCodeSentAt = now();
            resetUsername = username;
            return new ForgotPasswordResult(ForgotPasswordState.CONFIRMATION_CODE, delivery(user, username));
        });
    }

    public void confirmForgotPassword(String password, String code, Callback<ForgotPasswordResult> callback) {
        answer(callback, () -> {
            if (resetUsername == null) {
                throw new InvalidParameterException("No password reset was started.");
            }
            User user = find(resetUsername);
            checkCode(user.resetCode, user.resetCodeSentAt, RESET_CODE_LIFETIME_MS, code);
            user.password = password;
            user.resetCode = null;
            resetUsername = null;
            return new ForgotPasswordResult(ForgotPasswordState.DONE, null);
        });
    }

    public void changePassword(String oldPassword, String newPassword, Callback<Void> callback) {
        answer(callback, () -> {
            User user = signedInUser();
            if (!user.password.equals(oldPassword)) {
                throw new NotAuthorizedException("Incorrect username or password.");
            }
            // As at sign-up, the new password is taken with no password-policy check, which
            // Cognito would apply.
            user.password = newPassword;
            return null;
        });
    }

    public void signOut() {
        synchronized (this) {
            sessionUser = null;
            idToken = null;
        }
        currentUserState();
    }

    /** Starts a hosted sign-in; with no browser here its page closes at once without an answer. */
    public void showSignIn(Activity activity, SignInUIOptions options, Callback<UserStateDetails> callback) {
        synchronized (this) {
            hostedUI = options.getHostedUIOptions();
            hostedCallback = callback;
        }
        handleAuthResponse(null);
    }

    /** Ends the pending hosted sign-in as cancelled: no browser response can be read here. */
    public void handleAuthResponse(Intent data) {
        Callback<UserStateDetails> callback;
        String provider;
        synchronized (this) {
            callback = hostedCallback;
            hostedCallback = null;
            provider = hostedUI == null ? null : hostedUI.getIdentityProvider();
        }
        if (callback != null) {
            callback.onError(new AmazonClientException("Hosted sign-in with " + provider + " was cancelled: no browser sign-in is available"));
        }
    }

    /** Stand-in only: the sign-up confirmation code last sent to the user, or null. */
    public synchronized String getConfirmationCode(String username) {
        User user = users.get(username);
        return user == null ? null : user.signUpCode;
    }

    /** Stand-in only: the password reset code last sent to the user, or null. */
    public synchronized String getResetCode(String username) {
        User user = users.get(username);
        return user == null ? null : user.resetCode;
    }

    /** Runs a request under the lock, then tells the listeners of any state change and answers. */
    private <R> void answer(Callback<R> callback, Step<R> step) {
        R result;
        try {
            synchronized (this) {
                result = step.run();
            }
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        currentUserState();
        callback.onResult(result);
    }

    private User find(String username) {
        User user = users.get(username);
        if (user == null) {
            throw new UserNotFoundException("User does not exist.");
        }
        return user;
    }

    private User signedInUser() {
        if (sessionUser == null) {
            throw new NotAuthorizedException("No user is signed in.");
        }
        if (now() >= tokenExpiry) {
            throw new NotAuthorizedException("The session has expired.");
        }
        return sessionUser;
    }

    private UserCodeDeliveryDetails sendSignUpCode(User user, String username) {
        user.signUpCode = newCode();
        user.signUpCodeSentAt = now();
        return delivery(user, username);
    }

    /** Codes go to the user's email, or to the user name when the user gave no email. */
    private static UserCodeDeliveryDetails delivery(User user, String username) {
        String email = user.attributes.get("email");
        return new UserCodeDeliveryDetails(email != null ? email : username, "EMAIL", "email");
    }

    private static void checkCode(String sent, long sentAt, long lifetime, String given) {
        if (sent == null || !sent.equals(given)) {
            throw new CodeMismatchException("Invalid verification code provided, please try again.");
        }
        if (now() - sentAt >= lifetime) {
            throw new ExpiredCodeException("Invalid code provided, please request a code again.");
        }
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }
}

/*
 * Holds ten Dagger providers and turns them, together with a caller-supplied SavedStateHandle,
 * into a new AccountViewModel. Providers are read only when createViewModel runs, so every view
 * model gets whatever instance each provider yields at that moment. The handle reaches this class
 * through AccountViewModelCreator. newInstance fixes the argument order of the view model
 * constructor.
 */
package app.account.viewmodel;

import app.auth.SignInUseCase;
import com.galbevel.hpb.account.domain.SignUpUseCase;
import com.galbevel.hpb.account.presentation.AccountViewModel;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider;

import androidx.lifecycle.SavedStateHandle;

import app.auth.ChangePasswordUseCase;
import app.auth.ForgotPasswordUseCase;
import app.auth.FormValidator;
import app.auth.SignOutUseCase;
import app.auth.UserAttributesUseCase;

import javax.inject.Provider;

public final class AccountViewModelFactory {
    public final Provider<SignUpUseCase> signUpUseCase;
    public final Provider<SignInUseCase> signInUseCase;
    public final Provider<ForgotPasswordUseCase> confirmSignUpUseCase;
    public final Provider<UserAttributesUseCase> userAttributesUseCase;
    public final Provider<SignOutUseCase> confirmationUseCase;
    public final Provider<ChangePasswordUseCase> resetPasswordUseCase;
    public final Provider<ErrorMapper> errorMapper;
    public final Provider<FormValidator> forgotPasswordUseCase;
    public final Provider<CoroutineContextProvider> coroutineContextProvider;
    public final Provider<PreferenceStore> preferenceStore;

    /**
     * Fields are filled strictly by position, and each field's type, not its name, decides which
     * view model argument it feeds. For example, the provider stored in forgotPasswordUseCase is
     * the FormValidator one, and confirmationUseCase holds the SignOutUseCase provider.
     */
    public AccountViewModelFactory(Provider<SignUpUseCase> provider, Provider<SignInUseCase> provider2, Provider<ForgotPasswordUseCase> provider3, Provider<UserAttributesUseCase> provider4, Provider<SignOutUseCase> provider5, Provider<ChangePasswordUseCase> provider6, Provider<ErrorMapper> provider7, Provider<FormValidator> provider8, Provider<CoroutineContextProvider> provider9, Provider<PreferenceStore> provider10) {
        this.signUpUseCase = provider;
        this.signInUseCase = provider2;
        this.confirmSignUpUseCase = provider3;
        this.userAttributesUseCase = provider4;
        this.confirmationUseCase = provider5;
        this.resetPasswordUseCase = provider6;
        this.errorMapper = provider7;
        this.forgotPasswordUseCase = provider8;
        this.coroutineContextProvider = provider9;
        this.preferenceStore = provider10;
    }

    public static AccountViewModelFactory create(Provider<SignUpUseCase> provider, Provider<SignInUseCase> provider2, Provider<ForgotPasswordUseCase> provider3, Provider<UserAttributesUseCase> provider4, Provider<SignOutUseCase> provider5, Provider<ChangePasswordUseCase> provider6, Provider<ErrorMapper> provider7, Provider<FormValidator> provider8, Provider<CoroutineContextProvider> provider9, Provider<PreferenceStore> provider10) {
        return new AccountViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * The handle comes first and the remaining ten values follow the AccountViewModel constructor
     * order exactly. Reordering the parameters of the same type here would silently swap
     * collaborators without any compile error only where types coincide, so the order should be
     * kept in step with that constructor.
     */
    public static AccountViewModel newInstance(SavedStateHandle savedStateHandle, SignUpUseCase signUpUseCase, SignInUseCase signInUseCase, ForgotPasswordUseCase forgotPasswordUseCase, UserAttributesUseCase userAttributesUseCase, SignOutUseCase confirmationUseCase, ChangePasswordUseCase passwordChangeUseCase, ErrorMapper errorMapper, FormValidator formValidator, CoroutineContextProvider coroutineContextProvider, PreferenceStore preferenceStore) {
        return new AccountViewModel(savedStateHandle, signUpUseCase, signInUseCase, forgotPasswordUseCase, userAttributesUseCase, confirmationUseCase, passwordChangeUseCase, errorMapper, formValidator, coroutineContextProvider, preferenceStore);
    }

    /**
     * All ten providers are resolved anew on each call; calling this twice with the same handle
     * produces two independent view models that share only the objects the providers themselves
     * reuse.
     */
    public AccountViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, this.signUpUseCase.get(), this.signInUseCase.get(), this.confirmSignUpUseCase.get(), this.userAttributesUseCase.get(), this.confirmationUseCase.get(), this.resetPasswordUseCase.get(), this.errorMapper.get(), this.forgotPasswordUseCase.get(), this.coroutineContextProvider.get(), this.preferenceStore.get());
    }
}

/*
 * Supplies a TransferUtility built from a Context and an AWSMobileClient: get() resolves both from
 * their providers and passes them to the static provideTransferUtility, which delegates to
 * AppModule2.INSTANCE.provideTransferUtility and rejects a null result.
 */
package app.di;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransferUtilityFactory implements Factory<TransferUtility> {
    public final Provider<AWSMobileClient> awsMobileClientProvider;
    public final Provider<Context> contextProvider;

    /**
     * Takes the Context provider first and the AWSMobileClient provider second, matching the
     * argument order of provideTransferUtility.
     */
    public TransferUtilityFactory(Provider<Context> provider, Provider<AWSMobileClient> provider2) {
        this.contextProvider = provider;
        this.awsMobileClientProvider = provider2;
    }

    public static TransferUtilityFactory create(Provider<Context> provider, Provider<AWSMobileClient> provider2) {
        return new TransferUtilityFactory(provider, provider2);
    }

    public static TransferUtility provideTransferUtility(Context context, AWSMobileClient aWSMobileClient) {
        TransferUtility utility = AppModule2.INSTANCE.provideTransferUtility(context, aWSMobileClient);
        Preconditions.checkNotNullFromProvides(utility);
        return utility;
    }

    @Override
    public TransferUtility get() {
        // The Context is resolved before the client, and both providers are asked again on each
        // call.
        return provideTransferUtility(this.contextProvider.get(), this.awsMobileClientProvider.get());
    }
}

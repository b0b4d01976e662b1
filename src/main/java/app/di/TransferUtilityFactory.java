package app.di;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

/**
 * Builds TransferUtility from a Context and an AWSMobileClient. Neither is kept: both are resolved
 * from their providers on every get().
 */
public final class TransferUtilityFactory implements q.c.d<TransferUtility> {
    public final u.a.a<AWSMobileClient> awsMobileClientProvider;
    public final u.a.a<Context> contextProvider;

    /**
     * Takes Context first and AWSMobileClient second, the opposite of the field order. create()
     * and get() both follow this parameter order.
     */
    public TransferUtilityFactory(u.a.a<Context> provider, u.a.a<AWSMobileClient> provider2) {
        this.contextProvider = provider;
        this.awsMobileClientProvider = provider2;
    }

    public static TransferUtilityFactory create(u.a.a<Context> provider, u.a.a<AWSMobileClient> provider2) {
        return new TransferUtilityFactory(provider, provider2);
    }

    public static TransferUtility provideTransferUtility(Context context, AWSMobileClient aWSMobileClient) {
        TransferUtility utility = AppProviders.AppProviderBindings.provideTransferUtility(context, aWSMobileClient);
        q.c.i.e(utility);
        return utility;
    }

    @Override
    public TransferUtility get() {
        // Java evaluates these left to right, so the Context provider runs before the
        // AWSMobileClient provider.
        return provideTransferUtility(this.contextProvider.get(), this.awsMobileClientProvider.get());
    }
}

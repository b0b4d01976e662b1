/*
 * Supplies a TorlaNixAES with no inputs: one stateless factory instance sits in a nested holder,
 * and get() calls provideTorlaNixAES, which takes the object from BleModule.provideTorlaNixAES and
 * rejects null.
 */
package app.di;

import com.galbevel.hpb.shared.usecase.TorlaNixAES;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TorlaNixAESFactory implements Factory<TorlaNixAES> {

    public static final class TorlaNixAESFactoryHolder {
        public static final TorlaNixAESFactory INSTANCE = new TorlaNixAESFactory();

        public static TorlaNixAESFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Always hands back the same holder-held factory.
     */
    public static TorlaNixAESFactory getInstance() {
        return TorlaNixAESFactoryHolder.getInstance();
    }

    /**
     * BleModule builds a new TorlaNixAES on each call, so every get() yields a distinct
     * instance.
     */
    public static TorlaNixAES provideTorlaNixAES() {
        TorlaNixAES aes = BleModule.provideTorlaNixAES();
        // Throws NullPointerException if BleModule ever returned null.
        Preconditions.checkNotNullFromProvides(aes);
        return aes;
    }

    @Override
    public TorlaNixAES get() {
        return provideTorlaNixAES();
    }
}

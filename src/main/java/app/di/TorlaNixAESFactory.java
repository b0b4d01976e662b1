package app.di;

import com.galbevel.hpb.shared.usecase.TorlaNixAES;

/**
 * Stateless factory shared through a holder whose INSTANCE is created once, on first access.
 */
public final class TorlaNixAESFactory implements q.c.d<TorlaNixAES> {

    public static final class TorlaNixAESFactoryHolder {
        public static final TorlaNixAESFactory INSTANCE = new TorlaNixAESFactory();

        public static TorlaNixAESFactory getInstance() {
            return INSTANCE;
        }
    }

    public static TorlaNixAESFactory getInstance() {
        return TorlaNixAESFactoryHolder.getInstance();
    }

    /**
     * BleModule builds a new TorlaNixAES on each call, so every get() yields a distinct
     * instance.
     */
    public static TorlaNixAES provideTorlaNixAES() {
        TorlaNixAES aes = BleModule.provideTorlaNixAES();
        q.c.i.e(aes);
        return aes;
    }

    @Override
    public TorlaNixAES get() {
        return provideTorlaNixAES();
    }
}

/*
 * Dagger factory for the stateless error mapper: create always returns one shared factory, while
 * every get() or newInstance() call makes a new CognitoErrorMapper.
 */
package app.account.viewmodel;

import dagger.internal.Factory;

public final class CognitoErrorMapperFactory implements Factory<CognitoErrorMapper> {

    @Override
    public CognitoErrorMapper get() {
        return newInstance();
    }

    public static CognitoErrorMapperFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CognitoErrorMapper newInstance() {
        return new CognitoErrorMapper();
    }

    /**
     * The nested holder class creates the shared factory when the holder class is first
     * initialised, which happens on the first call to create.
     */
    public static final class InstanceHolder {
        public static final CognitoErrorMapperFactory instance = new CognitoErrorMapperFactory();

        public static CognitoErrorMapperFactory getInstance() {
            return instance;
        }
    }
}

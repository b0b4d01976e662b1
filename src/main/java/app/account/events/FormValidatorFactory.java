/*
 * Dagger factory for the stateless FormValidator: create() always returns the one holder instance,
 * while each get() builds a new validator.
 */
package app.account.events;

import dagger.internal.Factory;

public final class FormValidatorFactory implements Factory<FormValidator> {

    @Override
    public FormValidator get() {
        return newInstance();
    }

    public static FormValidatorFactory create() {
        return FormValidatorHolder.getInstance();
    }

    public static FormValidator newInstance() {
        return new FormValidator();
    }

    public final static class FormValidatorHolder {
        /**
         * Created once, when the holder class is initialised.
         */
        public final static FormValidatorFactory instance = new FormValidatorFactory();

        public final static FormValidatorFactory getInstance() {
            return instance;
        }
    }
}

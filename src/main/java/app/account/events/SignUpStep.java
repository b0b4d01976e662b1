/*
 * Seven data-free marker types describing sign-up steps, each with a shared singleton instance
 * created when its class is initialised. None override equals, so steps compare by identity: use
 * the instance fields or type checks rather than fresh objects.
 */
package app.account.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every subclass goes through the marker constructor with null; the base holds no state.
 */
public  abstract class SignUpStep {
    public static final class SignUpStepLoading extends SignUpStep {
        public static final SignUpStep.SignUpStepLoading instance = new SignUpStep.SignUpStepLoading();

        /**
         * Public constructors still allow extra instances, and those would not be equal to
         * instance.
         */
        public SignUpStepLoading() {
            super(null);
        }
    }
    public static final class SignUpStepFinish extends SignUpStep {
        public static final SignUpStep.SignUpStepFinish instance = new SignUpStep.SignUpStepFinish();

        public SignUpStepFinish() {
            super(null);
        }
    }

    public static final class SignUpStepVerify extends SignUpStep {
        public static final SignUpStep.SignUpStepVerify instance = new SignUpStep.SignUpStepVerify();

        public SignUpStepVerify() {
            super(null);
        }
    }
    public static final class SignUpStepRetry extends SignUpStep {
        public static final SignUpStep.SignUpStepRetry instance = new SignUpStep.SignUpStepRetry();

        public SignUpStepRetry() {
            super(null);
        }
    }

    public static final class SignUpStepSuccess extends SignUpStep {
        public static final SignUpStep.SignUpStepSuccess instance = new SignUpStep.SignUpStepSuccess();

        public SignUpStepSuccess() {
            super(null);
        }
    }

    public static final class SignUpStepFailure extends SignUpStep {
        public static final SignUpStep.SignUpStepFailure instance = new SignUpStep.SignUpStepFailure();

        public SignUpStepFailure() {
            super(null);
        }
    }

    public static final class SignUpStepStart extends SignUpStep {
        public static final SignUpStep.SignUpStepStart instance = new SignUpStep.SignUpStepStart();

        public SignUpStepStart() {
            super(null);
        }
    }

    public SignUpStep() {
    }

    /**
     * The argument is ignored; it only distinguishes this overload from the no-argument one.
     */
    public SignUpStep(DefaultConstructorMarker marker) {
        this();
    }

}

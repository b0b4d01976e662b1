/*
 * Three data-free marker states for the forgot-password flow, each exposing a shared singleton
 * instance.
 */
package app.account.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * No class in this hierarchy overrides equals, so states compare by identity; a freshly
 * constructed ForgotStateDone does not equal ForgotStateDone.instance.
 */
public abstract class ForgotState {

    public static final class ForgotStateDone extends ForgotState {
        public static final ForgotState.ForgotStateDone instance = new ForgotState.ForgotStateDone();

        public ForgotStateDone() {
            super(null);
        }
    }


    public static final class ForgotStateCodeSent extends ForgotState {
        public static final ForgotState.ForgotStateCodeSent instance = new ForgotState.ForgotStateCodeSent();

        public ForgotStateCodeSent() {
            super(null);
        }
    }
    public static final class ForgotStateRequested extends ForgotState {
        public static final ForgotState.ForgotStateRequested instance = new ForgotState.ForgotStateRequested();

        public ForgotStateRequested() {
            super(null);
        }
    }

    public ForgotState() {
    }

    /**
     * Subclasses pass null here only to select this overload.
     */
    public ForgotState(DefaultConstructorMarker marker) {
        this();
    }
}

/*
 * Turns a finished autocomplete session's SavedState into one logged session event. logSession
 * copies the flags and counters into a jt builder and maps the origin and display mode to jt
 * constants. It then builds and checks that message, wraps it in a jx event built from
 * sessionLogger, and hands the result to logEvent, which converts it with ad.a and passes it to
 * eventSink.
 */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

/**
 * Logs autocomplete widget sessions.
 *
 */
public class AutocompleteLogger {

    public final fg eventSink;
    public final fb sessionLogger;

    public AutocompleteLogger(fg eventSink, fb sessionLogger) {
        this.eventSink = eventSink;
        this.sessionLogger = sessionLogger;
    }

    /**
     * Builds the session event from the given state and logs it.
     */
    public void logSession(SavedState state) {
        // The query is recorded only as its length, so state.query must not be null here; for
        // example, "pizza" is logged as 5.
        lu.b builder =
                jt.p
                        .e()
                        .a(state.sessionStarted)
                        .b(state.unresolvable)
                        .c(state.abandoned)
                        .g(state.selectedIndex)
                        .h(state.predictionSuccessCount)
                        .i(state.predictionFailureCount)
                        .j(state.selectionFailureCount)
                        .k(state.query.length())
                        .l(state.queryCount)
                        .m(state.clearCount)
                        .d(state.userScrolled)
                        .n(state.predictionPageCount);

        // Any origin other than FRAGMENT or INTENT, including null, is logged as UNKNOWN_ORIGIN.
        fx origin = state.origin;
        if (origin == fx.FRAGMENT) {
            builder.a(jt.b.ANDROID_AUTOCOMPLETE_FRAGMENT);
        } else if (origin == fx.INTENT) {
            builder.a(jt.b.ANDROID_AUTOCOMPLETE_MANUAL_LAUNCHER);
        } else {
            builder.a(jt.b.UNKNOWN_ORIGIN);
        }

        // Modes other than FULLSCREEN and OVERLAY leave the mode unset on the builder.
        AutocompleteActivityMode mode = state.mode;
        if (mode == AutocompleteActivityMode.FULLSCREEN) {
            builder.a(jt.a.FULLSCREEN);
        } else if (mode == AutocompleteActivityMode.OVERLAY) {
            builder.a(jt.a.OVERLAY);
        }

        // Make the built message immutable once, then require it to be fully initialized.
        lu message;
        // builder.b records that the step below has already run on builder.a, so a builder that is
        // built twice returns the same instance without repeating the step.
        if (builder.b) {
            message = builder.a;
        } else {
            lu instance = builder.a;
            nk.a.a(instance).c(instance);
            builder.b = true;
            message = builder.a;
        }
        // If message.f() returns false, an oc is thrown and nothing reaches the event sink.
        if (!message.f()) {
            throw new oc();
        }
        jt event = (jt) message;

        // The same build-and-check sequence is applied to the outer event that wraps the session
        // message.
        lu.b eventBuilder =
                ad.a(sessionLogger)
                        .a(jx.a.AUTOCOMPLETE_WIDGET_SESSION)
                        .a(event);
        lu eventMessage;
        if (eventBuilder.b) {
            eventMessage = eventBuilder.a;
        } else {
            lu instance = eventBuilder.a;
            nk.a.a(instance).c(instance);
            eventBuilder.b = true;
            eventMessage = eventBuilder.a;
        }
        if (!eventMessage.f()) {
            throw new oc();
        }
        logEvent((jx) eventMessage);
    }

    /**
     * Logs the event to the {@link fg}.
     */
    public void logEvent(jx event) {
        ja packet = ad.a(event);
        eventSink.a(packet);
    }
}

/*
 * Runs a supplied no-argument callback when the span is clicked, ignoring the clicked View, and
 * paints the span's text in one fixed colour.
 */
package app.account.wiring;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clickable span drawn in the given link colour without underline.
public final class TextLinkSpan extends ClickableSpan {
    public final int color;
    public final Function0<Unit> onClickAction;

    public TextLinkSpan(int color, Function0<Unit> onclick) {
        this.color = color;
        this.onClickAction = onclick;
    }

    @Override
    public void onClick(View widget) {
        this.onClickAction.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.linkColor = this.color;
        // linkColor must be set before super, because the base ClickableSpan paints the text in
        // ds.linkColor and turns underline on, so underline can only be switched off after that
        // call.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

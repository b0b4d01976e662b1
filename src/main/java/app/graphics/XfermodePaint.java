package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * A {@link Paint} subclass with convenience constructors for specifying
 * the paint's {@link PorterDuffXfermode}.
 */
public class XfermodePaint extends Paint
{
    /**
     * Same as the no-argument Paint constructor; no xfermode is set.
     */
    public XfermodePaint() { super(); }
    public XfermodePaint(int flags) { super(flags); }

    public XfermodePaint(PorterDuff.Mode mode)
    {
        super();
        // Each paint gets its own new PorterDuffXfermode built from mode.
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode)
    {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are deliberately ignored.
    @Override public void setTextLocales (LocaleList locales) {}
}

/*
 * A Paint subclass that can be built with a PorterDuff transfer mode already set, clamps any alpha
 * into 0..255, and ignores text locale lists.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.material.math.MathUtils;

public class XfermodePaint extends Paint {

    public XfermodePaint() {

        super();

    }

    public XfermodePaint(int flags) {

        super(flags);

    }


    /**
     * Wraps the mode in a new PorterDuffXfermode and installs it right after default construction.
     */
    public XfermodePaint(PorterDuff.Mode xfermode) {

        super();

        setXfermode(new PorterDuffXfermode(xfermode));

    }


    public XfermodePaint(int flags, PorterDuff.Mode xfermode) {

        super(flags);

        setXfermode(new PorterDuffXfermode(xfermode));

    }


    @Override
    public void setAlpha(int a) {

        // Below API 30 the alpha is written into the color directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            color &= 0x00FFFFFF;
            a = MathUtils.clamp(a, 0, 255);
            // With color 0x80FF0000 and a=64, the mask leaves 0x00FF0000 and the shift adds
            // 0x40000000, giving 0x40FF0000; an input of 300 is first clamped to 255.
            color |= (a << 24);
            setColor(color);

        } else
            super.setAlpha(MathUtils.clamp(a, 0, 255));

    }


    /**
     * The body is empty, so locale lists passed here never reach the base Paint.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }

}

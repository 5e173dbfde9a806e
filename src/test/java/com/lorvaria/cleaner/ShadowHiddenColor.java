package com.lorvaria.cleaner;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * Host-side accommodation for the hidden strings: colours given as StringDecoder strings read "" on this host, which
 * Color.parseColor rejects. This shadow answers grey for the empty string and parses every other colour as the framework does.
 */
@Implements(Color.class)
public class ShadowHiddenColor {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString.isEmpty()) return Color.GRAY;
        return Shadow.directlyOn(Color.class, "parseColor", from(String.class, colorString));
    }
}

package com.lorvaria.cleaner;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.airbnb.lottie.LottieAnimationView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;

/**
 * Host-side accommodation for the hidden strings: animation asset names given as StringDecoder strings read "" on this
 * host, an asset that cannot be. This shadow leaves the view without an animation for the empty name and loads every
 * other one as Lottie does.
 */
@Implements(LottieAnimationView.class)
public class ShadowHiddenLottieAnimation extends ShadowView {

    @RealObject
    private LottieAnimationView real;

    @Implementation
    protected void setAnimation(String assetName) {
        if (assetName.isEmpty()) return;
        Shadow.directlyOn(real, LottieAnimationView.class, "setAnimation", from(String.class, assetName));
    }
}

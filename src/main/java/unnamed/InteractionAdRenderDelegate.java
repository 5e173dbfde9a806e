/*
 * Passes countdown calls straight to the wrapped interaction renderer. The same object is handed
 * to NativeAdRenderWrapper, which serves the rest of the render interface.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderDelegate extends NativeAdRenderWrapper implements IInteractionAdRender {

    /**
     * The same instance passed to super, kept here for the two countdown methods.
     */
    public final IInteractionAdRender delegate;

    public InteractionAdRenderDelegate(IInteractionAdRender delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getCountdownTV() {
        return delegate.getCountdownTV();
    }

    @Override
    public void renderCountdownTime(int i) {
        delegate.renderCountdownTime(i);
    }
}

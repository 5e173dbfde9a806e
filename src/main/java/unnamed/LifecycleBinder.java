/*
 * Attaches a LifecycleObserver to an activity's lifecycle and returns a registrar that later
 * detaches it. bind picks the registrar by activity type. A FragmentActivity lends its own
 * Lifecycle. Any other Activity gets a headless LifecycleFragment, added once under a fixed tag
 * through the platform fragment manager, and the observer is attached to that fragment's
 * lifecycle. unbind forwards to the registrar it is given and ignores a null one.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.obraren.sceneadsdk.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {
    public interface LifecycleRegistrar {
        void unregister(LifecycleObserver observer);
        void register(LifecycleObserver observer);
    }
    public static final class FragmentRegistrar implements LifecycleRegistrar {
        private final Activity activity;
        public FragmentRegistrar(Activity activity) {
            this.activity = activity;
        }
        @Override
        public void unregister(LifecycleObserver observer) {
            // The fragment is found only once the commit from register has executed. Until then,
            // or if register was never called, this does nothing.
            android.app.Fragment supportFragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (supportFragment != null) {
                Lifecycle lifecycle = ((LifecycleOwner)supportFragment).getLifecycle();
                lifecycle.removeObserver(observer);
            }
        }
        @Override
        public void register(LifecycleObserver observer) {
            // The transaction is committed only when no tagged fragment exists yet, so an existing
            // fragment is reused. commitAllowingStateLoss lets the add proceed even after the
            // activity's state is saved.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager manager = activity.getFragmentManager();
            Fragment supportFragment = manager.findFragmentByTag(FRAGMENT_TAG);
            if (supportFragment == null) {
                supportFragment = new LifecycleFragment();
                transaction.add(supportFragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }
            // The cast requires the tagged fragment to implement LifecycleOwner; otherwise it
            // throws ClassCastException.
            LifecycleOwner lifecycleOwner = (LifecycleOwner)supportFragment;
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // The lifecycle is handed over before addObserver, because addObserver immediately
            // replays events up to the current state, and the observer must already know its
            // lifecycle when those arrive.
            if (observer instanceof AutoUnregisterLifeObserver) {
                AutoUnregisterLifeObserver observer1 = (AutoUnregisterLifeObserver)observer;
                observer1.setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
        }
        /**
         * register and unregister share this tag, which is how unregister finds the fragment that
         * register added.
         */
        private static final String FRAGMENT_TAG = StringDecoder.decode("");
    }

    public static final class FragmentActivityRegistrar implements LifecycleRegistrar {
        private final FragmentActivity activity;
        public FragmentActivityRegistrar(FragmentActivity activity) {
            this.activity = activity;
        }
        @Override
        public void unregister(LifecycleObserver observer) {
            // A FragmentActivity is itself a LifecycleOwner, so no helper fragment is needed.
            Lifecycle lifecycle = activity.getLifecycle();
            lifecycle.removeObserver(observer);
        }
        @Override
        public void register(LifecycleObserver observer) {
            Lifecycle lifecycle = activity.getLifecycle();
            lifecycle.addObserver(observer);
        }
    }

    /**
     * Registers at once and returns the registrar, which the caller must keep in order to unbind
     * later.
     */
    public static LifecycleRegistrar bind(Activity activity, LifecycleObserver observer){
        LifecycleRegistrar result;
        if (activity instanceof FragmentActivity) {
            result = new FragmentActivityRegistrar((FragmentActivity)activity);
        } else {
            result = new FragmentRegistrar(activity);
        }
        result.register(observer);
        return result;
    }
    public static void unbind(LifecycleRegistrar registrar, LifecycleObserver observer) {
        if (registrar != null) {
            registrar.unregister(observer);
        }
    }
}

/*
 * Holds the settings and collaborators for loading one ad slot: the ad and slot identifiers, type,
 * load count, scene name, listener, worker, params and context. It is a mutable bean whose
 * accessors Lombok generates. equals and hashCode compare all nine fields by value and read them
 * through those getters. Two instances built from the same values count as equal even when they
 * are distinct objects.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok adds a public getter and setter for every field below. Changing any field changes equals
 * and hashCode, so an instance must not be mutated while it is a key in a hash-based collection.
 */
@Getter
@Setter
public class AdSlotConfig {

    private String adId;
    /**
     * Listener may be null; equals and hashCode both treat two null listeners as matching.
     */
    @Nullable
    private IAdListener2 listener;
    private AdWorkerParams params;
    /**
     * Primitive count, compared directly and folded into the hash without a null case.
     */
    private int loadTimes;
    private int adType;
    private String slotId;
    private AdWorker adWorker;
    private Context context;
    private String sceneName;

    /**
     * Lets a subclass that overrides this refuse equality with a plain AdSlotConfig, which keeps
     * equals symmetric across the hierarchy.
     */
    public boolean canEqual(Object other) {
        return other instanceof AdSlotConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdSlotConfig)) {
            return false;
        }
        AdSlotConfig other = (AdSlotConfig) o;
        // Asks the other object, not this one, so a subclass on either side can veto the match.
        if (!other.canEqual(this)) {
            return false;
        }
        // The two primitive fields are checked first because they are cheap and need no null
        // handling.
        if (getAdType() != other.getAdType()) {
            return false;
        }
        if (getLoadTimes() != other.getLoadTimes()) {
            return false;
        }
        AdWorker thisAdWorker = getAdWorker();
        AdWorker otherAdWorker = other.getAdWorker();
        // Null-safe check: both null matches, one null fails, otherwise the worker's own equals
        // decides. The same pattern repeats for each object field below.
        if (thisAdWorker == null ? otherAdWorker != null : !thisAdWorker.equals(otherAdWorker)) {
            return false;
        }
        String thisSlotId = getSlotId();
        String otherSlotId = other.getSlotId();
        if (thisSlotId == null ? otherSlotId != null : !thisSlotId.equals(otherSlotId)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisParams = getParams();
        AdWorkerParams otherParams = other.getParams();
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisSceneName = getSceneName();
        String otherSceneName = other.getSceneName();
        if (thisSceneName == null ? otherSceneName != null : !thisSceneName.equals(otherSceneName)) {
            return false;
        }
        String thisAdId = getAdId();
        String otherAdId = other.getAdId();
        if (thisAdId == null ? otherAdId != null : !thisAdId.equals(otherAdId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 59 before adding each field, with 43 standing in for a
        // null field. With adType 2 and loadTimes 1, the result goes 1 to 61 to 3600 before the
        // object fields are mixed in.
        int result = 1;
        result = result * 59 + getAdType();
        result = result * 59 + getLoadTimes();
        AdWorker adWorker = getAdWorker();
        result = result * 59 + (adWorker == null ? 43 : adWorker.hashCode());
        String slotId = getSlotId();
        result = result * 59 + (slotId == null ? 43 : slotId.hashCode());
        IAdListener2 listener = getListener();
        result = result * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getParams();
        result = result * 59 + (params == null ? 43 : params.hashCode());
        String sceneName = getSceneName();
        result = result * 59 + (sceneName == null ? 43 : sceneName.hashCode());
        String adId = getAdId();
        result = result * 59 + (adId == null ? 43 : adId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates a decoded label before each getter's value in a fixed order. A null field
        // prints as "null", and the other objects print through their own toString.
        return StringDecoder.decode("") + getAdWorker()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getSlotId()
                + StringDecoder.decode("") + getListener() + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getParams() + StringDecoder.decode("") + getSceneName()
                + StringDecoder.decode("") + getLoadTimes() + StringDecoder.decode("") + getAdId()
                + StringDecoder.decode("");
    }
}

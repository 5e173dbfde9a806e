package unnamed;

import android.os.Bundle;

/** The data an {@link EventHandler} fills from a response. */
public class EventData {
    public Bundle extras;
}

package unnamed;

import android.database.ContentObserver;

/** Watches one id of the vivo id provider and has {@link VivoIdClient} read it again when it changes. */
public class y84 extends ContentObserver {
    private final VivoIdClient client;
    private final int type;
    private final String packageName;

    public y84(VivoIdClient client, int type, String packageName) {
        super(null);
        this.client = client;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.queryId(type, packageName);
        }
    }
}

/*
 * Plain settings holder for a Service class, with enabled, restart and guard-key fields.
 */
package unnamed;

import android.app.Service;

public class ServiceConfig {
    public Class<? extends Service> serviceClass;

    public boolean enabled = true;

    public boolean restartEnabled = true;
    public String guardKey = "aabbcc";
}

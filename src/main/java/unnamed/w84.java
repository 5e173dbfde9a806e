package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads one id from the vivo id provider for {@link VivoIdClient}: the row at
 * content://com.vivo.vms.IdProvider/IdentifierId/OAID, /VAID_appId, /AAID_appId or /UDID.
 */
public class w84 {
    private static final String PROVIDER_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    private final Context context;

    public w84(Context context) {
        this.context = context;
    }

    /** @return the id of {@code type} (0 OAID, 1 VAID, 2 AAID, 4 UDID), or null when the provider has none */
    public String OooO00o(int type, String appId) {
        String path;
        switch (type) {
            case 0:
                path = "OAID";
                break;
            case 1:
                path = "VAID_" + appId;
                break;
            case 2:
                path = "AAID_" + appId;
                break;
            case 4:
                path = "UDID";
                break;
            default:
                return null;
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(PROVIDER_URI + "/" + path), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex("value");
                return cursor.getString(column >= 0 ? column : 0);
            }
        } catch (RuntimeException e) {
            android.util.Log.e("VMS_IDLG_SDK_DB", "query id failed", e);
        }
        return null;
    }
}

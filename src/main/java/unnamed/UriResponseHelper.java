package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nearme.instant.router.callback.Callback;

/**
 * Reads the result that the instant platform wrote under a callback uri.
 */
public final class UriResponseHelper {

    private UriResponseHelper() {
    }

    public static Callback.Response getResponse(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int codeIndex = cursor.getColumnIndex("code");
                int msgIndex = cursor.getColumnIndex("msg");
                int code = codeIndex < 0 ? Callback.Response.CODE_FAILED : cursor.getInt(codeIndex);
                String msg = msgIndex < 0 ? null : cursor.getString(msgIndex);
                return new Callback.Response(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new Callback.Response(Callback.Response.CODE_FAILED, "no response");
    }
}

/*
 * Handles a launch request whose payload is JSON text. When one field matches an expected value,
 * it reads optional entrance and source details into a SceneAdPath and passes an id and that path
 * to BqGameLauncher, reporting true. Otherwise it reports false.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class JsonAdJumpHandler extends BaseModuleProtocolHandle {


    /**
     * Returns true only when the startGame call is reached. Malformed JSON or any other exception
     * is printed and yields false. Despite its name, originUrl must be the text of a JSON object.
     */
    @Override
    public boolean launch(Context context, String originUrl) {

        try {
            JSONObject json = new JSONObject(originUrl);

            // optString yields an empty string for a missing key, so the isEmpty test below
            // rejects an absent field before the comparison.
            String adId = json.optString( StringDecoder.decode( "" ) );
            if ( !TextUtils.isEmpty( adId )
                    && adId.equals( StringDecoder.decode( "" ) ) ) {
                JSONObject jsonData = json.optJSONObject( StringDecoder.decode( "" ) );
                // Stays null when the nested object is missing. In that case startGame receives a
                // null id and a path with no fields set.
                String bqId = null;

                SceneAdPath path = new SceneAdPath();
                if ( null != jsonData ) {
                    bqId = jsonData.optString( StringDecoder.decode( "" ) );

                    String entrance = jsonData.optString( StringDecoder.decode( "" ) );
                    String source = jsonData.optString( StringDecoder.decode( "" ) );


                    path.setActivityEntrance( entrance );
                    path.setActivitySource( source );
                }

                // Uses the SDK's application rather than the context passed in.
                BqGameLauncher.startGame( SceneAdSdk.getApplication(), bqId, path );
                return true;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return false;
    }
}

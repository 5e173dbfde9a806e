/*
 * An ARouter interceptor, priority 100, that stops a route only in one case: the URI's query
 * parameter equals targetValue and ContextChecker accepts the context from AppContextHolder. In
 * that case it logs and returns without calling the callback. Every other route, including any
 * with no URI, is passed on through callback.onContinue.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(name = "启动主界面拦截器", priority = 100)
public class MainInterceptor implements IInterceptor {
    public static final String targetValue = StringDecoder.decode("");
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        String path = postcard.getPath();
        // With no URI, param stays empty, so it matches targetValue only if targetValue itself
        // decodes to an empty string.
        String param = "";
        if (uri == null) {
            postcard.getExtras().getBoolean(StringDecoder.decode(""));
            if (path != null) {
                path.contains(StringDecoder.decode(""));
            }
        } else {
            uri.toString().contains(StringDecoder.decode(""));
            uri.toString().contains(StringDecoder.decode(""));
            param = uri.getQueryParameter(StringDecoder.decode(""));
        }
        // targetValue is the receiver, so a null query parameter simply fails the comparison
        // instead of throwing.
        if (targetValue.equals(param)) {
            // 判断上下文
            if (ContextChecker.isValid(AppContextHolder.getContext())) {
                Logger2.logAndRecord(StringDecoder.decode(""), StringDecoder.decode(""));
                // 此分支不继续路由
                return;
            } else {
                // An invalid context is only logged, and control falls through to continue the
                // route.
                Logger2.logAndRecord(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        callback.onContinue(postcard);
    }
}

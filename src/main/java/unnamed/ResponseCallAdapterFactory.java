/*
 * Provides a single shared ya4.OooO00o factory. It accepts only methods whose raw return type is
 * xa4 and returns each call unchanged, reporting the response type that Utils.getCallResponseType
 * gives.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Utils;

/**
 * 只关注返回值类型为 {@link xa4} 的接口方法
 */
public final class ResponseCallAdapterFactory extends ya4.OooO00o {

    public static final ya4.OooO00o INSTANCE = new ResponseCallAdapterFactory();

    @Override
    public ya4<?, ?> OooO00o(Type returnType, Annotation[] annotations, ib4 retrofit) {
        // Any other raw return type gives null, declining the method.
        if (ya4.OooO00o.OooO0OO(returnType) != xa4.class) {
            return null;
        }

        final Type responseType = Utils.getCallResponseType(returnType);
        return new ya4<Object, xa4<?>>() {
            @Override
            public Type OooO00o() {
                return responseType;
            }

            @Override
            public xa4<Object> OooO0O0(xa4<Object> call) {
                // The call is returned as is, without wrapping.
                return call;
            }
        };
    }
}

/*
 * Stores a request configuration and uses it to complete outgoing requests and to build the
 * response type a caller expects. registerCallback stores the configuration. addCommonParams and
 * prependBaseUrl return their input unchanged while the configuration or the setting they need is
 * null, so calls made before registration have no effect. resolveResponseType and getType inspect
 * the generic interface that the response's class declares and wrap the type argument found there
 * in a parameterized ResponseBean.
 */
package unnamed;

import com.obraren.tool.network.core.ParameterizedTypeImpl;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 将 RequestOptions 的内容添加到 request 之中。
 */
public abstract class BaseResponseHandler implements NetworkApi {

    /**
     * Null until registerCallback runs; because the field is public, other code can also read or
     * replace it.
     */
    public RequestOptions2 config;

    @Override
    public void registerCallback(RequestOptions2 request) {
        this.config = request;
    }

    public HashMap<String, String> addCommonParams(HashMap<String, String> paramsMap) {
        // With a null paramsMap, the method returns whatever getCommonParams() returns. Otherwise
        // putAll copies the common entries into the caller's own map, replacing any key the caller
        // already set, and returns that same map.
        if (config != null && config.getCommonParams() != null) {
            if (paramsMap == null) {
                // 添加默认的通用参数
                return config.getCommonParams();
            } else {
                paramsMap.putAll(config.getCommonParams());
            }
        }
        return paramsMap;
    }

    public String prependBaseUrl(String requestUrl) {
        // A null requestUrl becomes the base URL. A URL that starts with either prefix is returned
        // as given. Any other URL gets the base URL prepended by plain concatenation, with no
        // separator added between the two parts.
        if (config != null && config.getBaseUrl() != null) {
            if (requestUrl == null) {
                // 如果url是null，指定为通用的url
                return config.getBaseUrl();
            } else {
                // 如果URL不以这两个前缀之一开头，那么加上通用url。
                if (!requestUrl.startsWith(StringDecoder.decode("")) && !requestUrl.startsWith(StringDecoder.decode(""))) {
                    return config.getBaseUrl() + requestUrl;
                }
            }
        }
        return requestUrl;
    }

    /**
     * 获取参数的类型：若 response 的类实现了带泛型的接口，返回 ResponseBean<List<T>>，
     * 否则返回 ResponseBean<Object>。
     *
     * @param response
     * @param <T>
     * @return
     */
    public <T> ParameterizedType resolveResponseType(IResponse<T> response) {
        ParameterizedType parameterizedType;
        // getGenericInterfaces lists only interfaces the class declares itself, and only the first
        // of them is checked. A response class that inherits IResponse from a superclass, or
        // implements it raw, therefore takes the ResponseBean<Object> branch.
        Type[] types = response.getClass().getGenericInterfaces();
        // 类直接实现了带泛型的接口时，才取其类型参数
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            // 多一个 List ，等于  ResponseBean<List<T>>
            List<TypeResolver.TypeArgSpec> specList = new ArrayList<>();
            specList.add(new TypeResolver.TypeArgSpec(0, 0));
            specList.add(new TypeResolver.TypeArgSpec(1, 0));
            // 获取 IResponse<T> 的 T
            Class<?> List_it = TypeResolver.getInterfaceArgument(response, 0, specList);

            // 构造 List<T>
            parameterizedType = new ParameterizedTypeImpl(List.class, new Class[]{List_it});
            // 构造 ResponseBean<List<T>>
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{parameterizedType});

        } else {
            // 如果不是，那么默认是 ResponseBean<Object>
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterizedType;
    }

    public <T> ParameterizedType getType(IResponse<T> response) {

        ParameterizedType parameterizedType;
        Type[] types = response.getClass().getGenericInterfaces();
        // This uses the same test as resolveResponseType, but takes the interface's first type
        // argument as the body type directly. It gives ResponseBean<T> rather than
        // ResponseBean<List<T>>, and the cast requires that argument to be a plain class, as Foo
        // is in IResponse<Foo>.
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            // 如果是返回IResponse<T> 处理
            ParameterizedType type = (ParameterizedType) types[0];
            Class<?> entity = (Class<?>) type.getActualTypeArguments()[0];
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{entity});
        } else {
            // 如果不是指定为 ResponseBean<Object>
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterizedType;
    }
}

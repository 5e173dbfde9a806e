/*
 * Singleton that caches IProvider services by route path. The map starts with one AccountService
 * entry. A lookup that misses asks RouterFacade to build and navigate the path, then stores
 * whatever it returns, including null. Typed getters pass decoded paths to getProvider and cast
 * the result.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.app.IAppService;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.lorvaria.cleaner.module.mine.account.AccountService;

import java.util.HashMap;

@Deprecated
public class ServiceRouter {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built router.
     */
    private volatile static ServiceRouter instance;
    private HashMap<String,IProvider> providers=new HashMap<>();

    private ServiceRouter(){
        // the app's own account service answers the account and main lookups
        providers.put(StringDecoder.decode(""),new AccountService());
    }

    public static ServiceRouter getInstance(){
        if(instance==null){
            synchronized (ServiceRouter.class){
                if(instance==null){
                    instance=new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService(){

        return getProvider(StringDecoder.decode(""));
    }

    public IAppService getAppService(){
        return getProvider(StringDecoder.decode(""));
    }

    public IMainServiceOld getMainService(){
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * A cached path returns its entry even if null. An empty path returns null. A navigation
     * exception returns null without caching, so the path is retried next time. The cast is
     * unchecked, so a type mismatch surfaces as ClassCastException in the caller.
     */
    public<T extends IProvider> T getProvider(String url){
        if(providers.containsKey(url)){
            return (T)providers.get(url);
        }
        if(TextUtils.isEmpty(url)){
            return null;
        }
        IProvider provider=null;
        try{
            provider= (IProvider) RouterFacade.getInstance().build(url).navigation();
            providers.put(url,provider);
        }catch (Exception e){
            e.printStackTrace();
        }
        return (T)provider;
    }
}

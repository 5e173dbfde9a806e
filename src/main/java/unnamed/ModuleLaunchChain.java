/*
 * Builds a singly linked chain of launch handlers and routes each launch request to its head.
 * initHandlerChain scans class names from the app's dex and keeps public, non-abstract direct
 * subclasses of BaseModuleProtocolHandle. It creates each one with its no-argument constructor and
 * links them in scan order. If that leaves the chain empty, it links the built-in class list
 * instead. The chain lives in a static field, so initHandlerChain must run before launch, which
 * otherwise returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

public class ModuleLaunchChain extends UriHandler {

    /**
     * Head of the chain, shared by every instance; later handlers are reached only through the
     * links set by setNextLaunchHandle.
     */
    private static LaunchHandler firstHandler;

    /** 程序自带的 BaseModuleProtocolHandle 子类：扫不到 dex 时（JVM）按它们串链，未编入的跳过 */
    private static final String[] HANDLERS = {"unnamed.ActivityLinkHandler", "unnamed.ContentSchemeHandler",
            "unnamed.DownloadActionHandler", "unnamed.GeneralDialogSchemeHandler", "unnamed.IdiomAnswerHandler",
            "unnamed.JsonActivityLauncher", "unnamed.JsonAdJumpHandler", "unnamed.MainActivityRouteHandler",
            "unnamed.NewUserDialogHandler", "unnamed.SignFuliActionHandler", "unnamed.SignInDialogHandler",
            "unnamed.UrlActionHandler", "unnamed.DefaultAllowance", "unnamed.NoOpChecker"};

    public static void initHandlerChain(Context context) {
        try {
            Set<String> classNames = DexEntryScanner.scanClassNames(context, StringDecoder.decode(""));
            LaunchHandler current = null;
            for (String className : classNames) {
                Class<?> clz = Class.forName(className);
                // Interfaces and classes without a superclass cannot be handler subclasses.
                if (clz.isInterface() || clz.getSuperclass() == null) {
                    continue;
                }
                //只保留public修饰（可带static、final）的类
                int modifiers = clz.getModifiers();
                // Exact modifier values: 1 public, 9 public static, 17 public final, 25 public
                // static final. Any other bit, such as abstract, excludes the class, so
                // newInstance is never tried on it.
                if (modifiers != 1 && modifiers != 9 && modifiers != 25 && modifiers != 17) {
                    continue;
                }
                if (clz.getSuperclass() != null && clz.getSuperclass().equals(BaseModuleProtocolHandle.class)) {
                    Class<?> aClass = Class.forName(className);
                    LaunchHandler next = (LaunchHandler) aClass.getConstructor().newInstance();
                    // The first match becomes the head; current tracks the tail so each later
                    // match is appended after it.
                    if (firstHandler == null) {
                        firstHandler = next;
                    } else {
                        if (current != null) {
                            current.setNextLaunchHandle(next);
                        }
                    }
                    current = next;
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        LaunchHandler last = firstHandler;
        // The built-in list is used only when the scan produced no head; otherwise the loop runs
        // over an empty array.
        for (String className : firstHandler == null ? HANDLERS : new String[0]) {
            try {
                LaunchHandler next = (LaunchHandler) Class.forName(className).getConstructor().newInstance();
                // last starts at the head, which is null on this path, so the first class that
                // loads becomes the head.
                if (last == null) firstHandler = next; else last.setNextLaunchHandle(next);
                last = next;
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    @Override
    public boolean launch(Context context, String s) {
        if (firstHandler == null) {
            return false;
        }
        return firstHandler.doLaunch(context, s);
    }


}

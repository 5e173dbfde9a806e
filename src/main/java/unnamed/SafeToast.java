/*
 * Lets a caller swap a Toast's internal handler for a ToastHandlerWrapper around the original. The
 * fields are found once by reflection with StringDecoder-supplied names. If that lookup fails, the
 * exception is ignored and the fields stay null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast extends Toast {
private static Field stateField;
    
    private static Field handlerField;
    
    static {
    	try {
			stateField = Toast.class.getDeclaredField(StringDecoder.decode(""));
			stateField.setAccessible(true);
			handlerField = stateField.getType().getDeclaredField(StringDecoder.decode(""));
			handlerField.setAccessible(true);
		} catch (Exception e) { }
    }
	public SafeToast(Context p) {
		super(p);
	}
	
	
	// Wraps the toast's internal handler via reflection
	public static void replaceHandler(Toast toast) {
    	try {
            Object state = stateField.get(toast);
            Handler preHandler = (Handler) handlerField.get(state);
            handlerField.set(state, new ToastHandlerWrapper(preHandler));
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}

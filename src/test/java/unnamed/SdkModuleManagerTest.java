package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J: the SDK's module check runs its modules in order, each recording into the manager through AbstractSdkInitializer. */
@RunWith(RobolectricTestRunner.class)
public class SdkModuleManagerTest {

    @Test
    public void modulesRecordTheirChecksInOrder() {
        ModuleService.register(IModuleLSService.class, new IModuleLSService() {
            @Override
            public boolean isEnable() {
                return true;
            }

            @Override
            public void setEnable(boolean enable) {
            }
        });
        SceneAdSdk.getParams().setLockScreenContentId("ls-1");

        SdkModuleManager manager = SdkModuleManager.create();
        manager.initialize(RuntimeEnvironment.getApplication());

        List<Integer> states = new ArrayList<>();
        for (ModuleItem item : manager.getDeferredItems()) states.add(item.priority);
        // Umeng and support modules are absent, the lock-screen module passes (100), the version check finds none of its
        // 7 ad modules and fails (-1), the push module is absent.
        int missing = Integer.MIN_VALUE;
        assertEquals(Arrays.asList(missing, missing, 100, missing, missing, missing, missing, missing, missing, missing,
                -1, missing), states);
        assertEquals("ls-1", manager.getImmediateItems().get(1).description);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.obraren.tool.router.service.IEcpmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the ecpm provider at its route answers from what the account holds. */
@RunWith(RobolectricTestRunner.class)
public class EcpmServiceTest {

    @Test
    public void providerAnswersFromTheRecordedValues() {
        SPUtils.getInstance("account").put("ecpm_enabled", true);
        SPUtils.getInstance("account").put("ecpm_channel", "ch1");
        SPUtils.getInstance("account").put("ecpm_version", "3");
        AdCallback info = (positionId, ecpm) -> { };
        AccountManager.getInstance().setEcpmInfo(info);

        IEcpmService service = (IEcpmService) ARouter.getInstance().build("/toolecpm/ecpm").navigation();
        assertTrue(service.isEcpmEnabled());
        assertEquals("ch1", service.getEcpmChannel());
        assertEquals("3", service.getEcpmVersion());
        assertSame(info, service.getEcpmInfo());
    }
}

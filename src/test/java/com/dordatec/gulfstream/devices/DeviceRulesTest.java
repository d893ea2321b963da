/*
 * Tests two device-manager rules directly, without a session or a fake server. The first passes a
 * mixed list to DevicesManager's bundle-prepare function. A bundle whose camera TypedItem id
 * matches a camera replaces that camera and keeps it as its primary container. A camera without a
 * bundle stays in the list. A bundle pointing at a camera that is not there is dropped. The second
 * checks that HoneywellProcessor's continueLoad calls back with the panel's operation type only
 * while the status is IN_PROGRESS and the operation id is set.
 */
package com.dordatec.gulfstream.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dordatec.gulfstream.models.devices.BaseDevice;
import com.dordatec.gulfstream.models.devices.BundleCameraLock;
import com.dordatec.gulfstream.models.devices.manager.HoneywellProcessor;
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.panel.Status;
import com.dordatec.gulfstream.models.utils.TypedItem;
import com.dordatec.gulfstream.models.videos.IpCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The device managers' rules: merging cameras with their lock bundles, and resuming a panel operation. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @Test
    public void aBundleShowsInPlaceOfItsCameraAndOneWithoutACameraIsDropped() {
        Panel panel = new Panel(301, "Casa");
        IpCamera paired = camera(5);
        IpCamera alone = camera(6);
        BundleCameraLock bundle = new BundleCameraLock(1, null, "Porta", new TypedItem(5, "camera"), null, null);
        BundleCameraLock orphan = new BundleCameraLock(2, null, "Garage", new TypedItem(9, "camera"), null, null);

        // The input order is paired, alone, bundle, orphan. The expected [alone, bundle] means the
        // paired camera is removed and the bundle keeps its own place. The orphan is missing
        // because no camera has id 9.
        List<BaseDevice> shown = new DevicesManager(() -> panel).getBundlePrepare().invoke(List.of(paired, alone, bundle, orphan));

        assertEquals(List.of(alone, bundle), shown);
        // assertSame requires the very camera object passed in, not an equal copy.
        assertSame(paired, bundle.getPrimaryContainer());
    }

    @Test
    public void onlyAnUnfinishedOperationWithATypeAndAnIdIsResumed() {
        Panel panel = new Panel(301, "Casa");
        List<OperationType> resumed = new ArrayList<>();
        panel.setOperationType(OperationType.GET_TEMPERATURE_READINGS);
        panel.setOperationId(7);
        // Three passes share type and id 7, and only the status changes; of these, only
        // IN_PROGRESS may add to resumed.
        for (Status status : new Status[] {Status.IN_PROGRESS, Status.SUCCESS, Status.ERROR}) {
            panel.setOpStatus(status);
            // The lambda must return Kotlin's Unit; the ternary only lets add run inside an
            // expression, and both branches give the same value.
            HoneywellProcessor.Companion.continueLoad(panel, type -> resumed.add(type) ? Unit.INSTANCE : Unit.INSTANCE);
        }
        panel.setOpStatus(Status.IN_PROGRESS);
        // With IN_PROGRESS kept and the id set to -1, nothing more may be added, so resumed ends
        // with the single entry from the first pass.
        panel.setOperationId(-1);
        HoneywellProcessor.Companion.continueLoad(panel, type -> resumed.add(type) ? Unit.INSTANCE : Unit.INSTANCE);

        assertEquals(List.of(OperationType.GET_TEMPERATURE_READINGS), resumed);
    }

    private static IpCamera camera(int id) {
        IpCamera camera = new IpCamera();
        camera.setId(id);
        return camera;
    }
}

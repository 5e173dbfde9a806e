package unnamed;

import com.tt.union.IComponentService;

/** Hands requests on to the component service. */
public final class ComponentServiceFacade {

    private static final IComponentService SERVICE = new NoOpComponentService();

    private ComponentServiceFacade() {
    }

    public static void requestConfigForce2(int toIndex) {
        SERVICE.requestConfigForce(toIndex);
    }
}

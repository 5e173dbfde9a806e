package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Empty base type marked for GWT emulation.
 */
@GwtCompatible(emulated = true)
public abstract class GwtHelper {}

package unnamed;

/** The party an {@link EventHandler} works for. */
public interface EventHandlerOwner {
}

package unnamed;

/**
 * EventBus 事件：应用回到前台，需要刷新界面状态
 */
public class ForegroundRefreshEvent {
}

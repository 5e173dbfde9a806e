package unnamed;

public final class NotificationConstants {
    private NotificationConstants() {
    }

    public static final class NotifyIds {
        /** 常驻通知栏 */
        public static final int RESIDENT = 6700;

        private NotifyIds() {
        }
    }
}

/** Stand-in for the keep-alive SDK's NotificationConfig (not served by any registry): the callers only hand it on. */
package net.keep;

public class NotificationConfig {
}

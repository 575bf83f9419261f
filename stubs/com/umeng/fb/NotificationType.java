/*
 * Stand-in for the Umeng feedback SDK's notification type, part of an outside service that can't
 * be had here.
 */
package com.umeng.fb;

public enum NotificationType {
	NotificationBar
}

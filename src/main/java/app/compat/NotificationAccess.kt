package app.compat

/** The notification access of [app.system.NotificationAccess], under the name ScheduleReminderAction uses. */
typealias NotificationAccess = app.system.NotificationAccess

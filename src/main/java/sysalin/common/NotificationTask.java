/*
 * Timer task that, on each tick, runs one NotificationCheckTask pass synchronously on the timer's
 * thread against the shared DisplayNotification.
 */
package sysalin.common;

import java.util.TimerTask;

class NotificationTask extends TimerTask {
    final DisplayNotification notification;

    NotificationTask(final DisplayNotification notification) {
        super();
        this.notification = notification;
    }

    @Override
    public void run() {      	
        new NotificationCheckTask(this).run();
    }
}

/*
 * Forwards the scheduling and cancelling of local notifications to AppActivity. The same id links
 * show and cancel.
 */
package jp.co.bravalix.fsplugin;

import com.jaldarix.greekkaigai.AppActivity;

public class FSPushNotification
{
    public static void show(String message, int time, int id)
    {
        AppActivity.showLocalNotification(message, time, id);
    }
    
    public static void cancel(int id)
    {
        AppActivity.cancelLocalNotification(id);
    }

}

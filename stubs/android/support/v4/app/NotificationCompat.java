/* Stand-in for the support library's NotificationCompat: its Builder hands on to the framework's Notification.Builder. */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat
{
    public static class Builder
    {
        private final Notification.Builder mBuilder;

        public Builder(Context context)
        {
            mBuilder = new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title)
        {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text)
        {
            mBuilder.setContentText(text);
            return this;
        }

        public Builder setWhen(long when)
        {
            mBuilder.setWhen(when);
            return this;
        }

        public Builder setSmallIcon(int icon)
        {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent)
        {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Notification build()
        {
            return mBuilder.build();
        }
    }
}

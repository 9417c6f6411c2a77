// Stand-in for AndroidX's NotificationCompat: its Builder keeps the settings and hands them to the platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {

    public static final String CATEGORY_CALL = Notification.CATEGORY_CALL;
    public static final int PRIORITY_HIGH = Notification.PRIORITY_HIGH;

    public static class Builder {

        private interface Step {
            void apply(Notification.Builder b);
        }

        private final Context context;
        private final String channelId;
        private final List<Step> steps = new ArrayList<>();

        /** The platform builder is made in build(): the context may not be ready yet here. */
        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        private Builder add(Step step) {
            steps.add(step);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            return add(b -> b.setSmallIcon(icon));
        }

        /**
         * AndroidX cuts the title, text and ticker to 5120 characters; this stub passes them
         * whole.
         */
        public Builder setContentTitle(CharSequence title) {
            return add(b -> b.setContentTitle(title));
        }

        public Builder setContentText(CharSequence text) {
            return add(b -> b.setContentText(text));
        }

        public Builder setContentIntent(PendingIntent intent) {
            return add(b -> b.setContentIntent(intent));
        }

        public Builder setTicker(CharSequence ticker) {
            return add(b -> b.setTicker(ticker));
        }

        public Builder setCategory(String category) {
            return add(b -> b.setCategory(category));
        }

        public Builder setPriority(int priority) {
            return add(b -> b.setPriority(priority));
        }

        public Builder setColor(int color) {
            return add(b -> b.setColor(color));
        }

        public Builder setAutoCancel(boolean autoCancel) {
            return add(b -> b.setAutoCancel(autoCancel));
        }

        public Builder setVibrate(long[] pattern) {
            return add(b -> b.setVibrate(pattern));
        }

        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            return add(b -> b.setFullScreenIntent(intent, highPriority));
        }

        public Notification build() {
            Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            for (Step step : steps) {
                step.apply(b);
            }
            return b.build();
        }
    }
}

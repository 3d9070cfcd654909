/*
 * Robolectric tests of app-wide jobs: each calls launch(), sets or reads the data server() holds,
 * then asserts on toasts, views, broadcasts and started activities. The update tests fill the
 * UPDATE template with a status and a download path. The push test sends broadcasts to
 * MyMessageReceiver through push() and checks the badge broadcast, an EventBus subscriber and the
 * pages that open. The resource test polls the shadow DownloadManager, and the route test feeds
 * in-app URIs to ActivityRouteUtil one at a time. Checks that wait on background work go through
 * waitFor instead of asserting at once.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.message.MyMessageReceiver;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.home.HomeGroupActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;
import com.telvito.util.ActivityRouteUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * App-level jobs: the update check, push messages, resource files and in-app routes.
 */
public class AppJobsTest extends AppTest {

    /**
     * Update answer template: the first %s fills updateStatus and the second fills downloadUrl.
     * For example, String.format(UPDATE, "2", "") gives a forced update with an empty download
     * address.
     */
    private static final String UPDATE = "{\"versionCode\":41,\"versionName\":\"1.5.0\",\"updateStatus\":\"%s\","
            + "\"downloadUrl\":\"%s\",\"modifyContent\":\"修复已知问题\",\"boxShow\":true,\"switchMusic\":\"1\"}";

    @Test
    public void optionalUpdateDownloadsAndStartsTheInstaller() {
        server().set("version", String.format(UPDATE, "1", "img/qyyz-1.5.0.apk"));
        Application app = RuntimeEnvironment.getApplication();
        // The write-storage permission and the install-packages permission are granted before
        // launch, so the download and install path runs without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Activity main = launch();
        // The version name shown in the dialog comes from versionName in the served answer.
        assertEquals("1.5.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivClose).getVisibility());
        click(main, R.id.ivUpdate);
        // The download runs in the background, so the test waits for the installer toast before it
        // reads the started intent.
        waitFor(() -> "正在安装程序".equals(latestToast()), "the installer");
        // The install is an ACTION_VIEW intent typed as an APK, started from the main activity.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpdateHasNoCloseAndAnAnswerWithoutUrlIsRefused() {
        // Status "2" with an empty downloadUrl: the dialog hides its close button, and tapping
        // update is refused with a toast.
        server().set("version", String.format(UPDATE, "2", ""));
        Activity main = launch();
        assertEquals(View.GONE, main.findViewById(R.id.ivClose).getVisibility());
        click(main, R.id.ivUpdate);
        assertEquals("下载地址错误", latestToast());
    }

    @Test
    public void pushNotificationSetsTheBadgeMessagePostsAndTapOpensItsPage() {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        // The subscriber's list is kept in a local variable so it can still be read after the
        // subscriber is unregistered.
        Messages subscriber = new Messages();
        List<GroupBusMessage> events = subscriber.received;
        EventBus.getDefault().register(subscriber);

        // A notification-type push carries no extra map. The receiver is expected to broadcast a
        // badge update with a count of 1.
        push(app, MessageReceiver.ACTION_RECEIVE, MessageReceiver.TYPE_NOTIFICATION, null);
        // reduce((a, b) -> b) keeps the last matching badge broadcast, so earlier badge broadcasts
        // are ignored. orElse(null) lets the assertNotNull below fail when there is none.
        Intent badge = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).reduce((a, b) -> b).orElse(null);
        assertNotNull(badge);
        assertEquals(1, badge.getIntExtra("badge_count", 0));

        // A message-type push should post exactly one GroupBusMessage on the default EventBus.
        push(app, MessageReceiver.ACTION_RECEIVE, MessageReceiver.TYPE_MESSAGE, null);
        assertEquals(1, events.size());
        // The subscriber is unregistered here so that the notification-opened pushes below cannot
        // add events.
        EventBus.getDefault().unregister(subscriber);

        // The extra map is JSON whose params field is itself a JSON string. Here id 3 should
        // arrive as the commodityId extra of the goods page.
        push(app, MessageReceiver.ACTION_NOTIFICATION_OPENED, null,
                "{\"event\":\"page_goods_detail\",\"params\":\"{\\\"id\\\":3}\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailOldActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("commodityId", 0));

        // a box tap opens the box's detail once the server says it is on sale
        push(app, MessageReceiver.ACTION_NOTIFICATION_OPENED, null,
                "{\"event\":\"page_box_detail\",\"params\":\"{\\\"id\\\":1}\"}");
        // peekNextStartedActivity only looks and does not consume, so getNextStartedActivity below
        // still gets the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, "the box detail");
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("boxId", 0));
    }

    /**
     * Collects the messages posted on the app's event bus.
     */
    public static class Messages {
        /**
         * Filled on the thread that EventBus delivers on; the test reads it after push() has
         * returned.
         */
        final List<GroupBusMessage> received = new ArrayList<>();

        @Subscribe
        public void on(GroupBusMessage message) {
            received.add(message);
        }
    }

    /**
     * Sends an explicit broadcast to MyMessageReceiver with a fixed message id, title and summary,
     * and calls Start.idle() before returning. A null type leaves out both the type and the
     * content, as for a notification-opened push. A null extraMap leaves out the extra map.
     */
    private static void push(Context context, String action, String type, String extraMap) {
        Intent intent = new Intent(action).setClass(context, MyMessageReceiver.class)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "m1").putExtra(MessageReceiver.EXTRA_TITLE, "新消息")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "你有一条新消息");
        if (type != null) {
            intent.putExtra(MessageReceiver.EXTRA_TYPE, type).putExtra(MessageReceiver.EXTRA_CONTENT, "内容");
        }
        if (extraMap != null) {
            intent.putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extraMap);
        }
        context.sendBroadcast(intent);
        Start.idle();
    }

    @Test
    public void resourceFilesAreFetchedAndDownloadedAtStart() {
        launch();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        List<String> uris = new ArrayList<>();
        // The condition is polled repeatedly, so the list is cleared on each poll so that ids are
        // not counted twice.
        waitFor(() -> {
            uris.clear();
            // Download ids count up from 1; a finished download's request may be removed.
            for (long id = 1; id <= 20; id++) {
                DownloadManager.Request request = shadow.getRequest(id);
                if (request != null) {
                    uris.add(shadowOf(request).getUri().toString());
                }
            }
            // Done once any recorded request targets img/dialog.png under the server's base URL.
            return uris.contains(server().baseUrl() + "img/dialog.png");
        }, "the resource download");
    }

    @Test
    public void eachInAppRouteOpensItsScreen() throws Exception {
        Activity main = launch();
        // Each row pairs an in-app URI with the activity class that the router should start for
        // it.
        Object[][] routes = {
                {"qyyz://center/notice", MatchActivity.class},
                {"qyyz://activity/groupbooking", HomeGroupActivity.class},
                {"qyyz://activity/theStarsThings", StarrySkyActivity.class},
                {"qyyz://activity/FirstOrderFree", FirstOrderFreeActivity.class},
        };
        for (Object[] route : routes) {
            Thread.sleep(600); // the router ignores a second call within 500 ms
            ActivityRouteUtil.getInstance().matcher(main, (String) route[0]);
            // Taking the started intent here clears the queue, so each route is checked against
            // its own start.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The route string is the failure message, so a failing row names its URI.
            assertNotNull((String) route[0], started);
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
        }
    }
}

/*
 * Turns an app link string into an action: matcher parses it into a Uri, matches its authority and
 * path against a route table, and then either opens a screen through Navigator or shows a dialog
 * through DialogRouteUtil or CommonDialogUtil. All callers share one instance from getInstance.
 * setFragmentActivity must run before a ranking-list link is routed, because that route uses the
 * stored activity instead of the passed context.
 */
package com.telvito.util;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.telvito.qyyz.app.Navigator;

public class ActivityRouteUtil {
    private static ActivityRouteUtil instance;
    private final int MATCHER_BOX_DETAIL = 1;
    private final int MATCHER_NOTICE = 2;
    private final int MATCHER_ACTIVITY_LIST = 3;
    private final int MATCHER_LINK = 4;
    private final int MATCHER_POP = 5;
    private final int MATCHER_BOX_LIST = 6;
    private final int MATCHER_MY_GOODS_LIST = 7;
    private final int MATCHER_MY_COUPON_LIST = 8;
    private final int MATCHER_MY_CARD_LIST = 9;
    private final int MATCHER_MY_COLLECT_LIST = 10;
    private final int MATCHER_COLLECT_LIST_POP = 11;
    private final int MATCHER_CARD_LIST_POP = 12;
    private final int MATCHER_GROUP_BOOKING = 13;
    private final int MATCHER_FLIP_CARD = 14;
    private final int MATCHER_STARRY_SKY_BOX = 15;
    private final int MATCHER_DAILY_TASK = 16;
    private final int MATCHER_FIRST_ORDER_FREE = 17;
    private final int MATCHER_RANKING_LIST = 18;
    /**
     * Kept on the shared instance between calls and read only by the ranking-list route; it stays
     * null until setFragmentActivity runs.
     */
    private FragmentActivity fragmentActivity;

    private ActivityRouteUtil() {

    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static ActivityRouteUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityRouteUtil.class) {
                if (instance == null) {
                    instance = new ActivityRouteUtil();
                }
            }
        }
        return instance;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Does nothing for an empty url, for a call that the ClickUtil throttle reports as a fast
     * click, or for a URI that has no case in the switch.
     */
    public void matcher(Context context,String url) {
        if (BaseUtil.isEmpty(url))
            return;

        if (ClickUtil.build(3).isFastClick(500))
            return;

        Uri uri = Uri.parse(url);
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //盒子详情
        uriMatcher.addURI("box", "detail", MATCHER_BOX_DETAIL);
        //系统公告
        uriMatcher.addURI("center", "notice", MATCHER_NOTICE);
        //赛事列表
        uriMatcher.addURI("activity", "list", MATCHER_ACTIVITY_LIST);
        //拼团
        uriMatcher.addURI("activity", "groupbooking", MATCHER_GROUP_BOOKING);
        //翻牌抽卡
        uriMatcher.addURI("activity", "flipCard", MATCHER_FLIP_CARD);
        //星辰之物
        uriMatcher.addURI("activity", "theStarsThings", MATCHER_STARRY_SKY_BOX);
        //每日任务
        uriMatcher.addURI("activity", "dailyTask", MATCHER_DAILY_TASK);
        //新人首单
        uriMatcher.addURI("activity", "FirstOrderFree", MATCHER_FIRST_ORDER_FREE);
        //超维榜
        uriMatcher.addURI("activity", "rankingList", MATCHER_RANKING_LIST);

        //链接
        uriMatcher.addURI("web", "activity", MATCHER_LINK);
        //弹图
        uriMatcher.addURI("alert", "image", MATCHER_POP);
        //盒子列表
        uriMatcher.addURI("box", "list", MATCHER_BOX_LIST);

        // match returns NO_MATCH (-1) when no entry fits, and no case handles that value.
        switch (uriMatcher.match(uri)) {
            case MATCHER_BOX_DETAIL:
                String boxId = uri.getQueryParameter("boxId");
                Navigator.openBoxDetail(context, Integer.parseInt(boxId));
                break;
            case MATCHER_NOTICE:
                Navigator.openMatch(context);
                break;
            case MATCHER_LINK:
                // Both values are passed on as found, so an absent parameter arrives as null.
                String link = uri.getQueryParameter("link");
                String title = uri.getQueryParameter("title");
                Navigator.openWeb(context, title, link);
                break;
            case MATCHER_POP:
                String imgUrl = uri.getQueryParameter("imgUrl");
                DialogRouteUtil.getInstance().showSystemNoticeDialog(context, imgUrl, false);
                break;
            case MATCHER_GROUP_BOOKING:
                Navigator.openHomeGroup(context);
                break;
            case MATCHER_FLIP_CARD:
                CommonDialogUtil.showFlipCard(context);
                break;
            case MATCHER_STARRY_SKY_BOX:
                Navigator.openStarrySky(context);
                break;
            case MATCHER_DAILY_TASK:
                DialogRouteUtil.getInstance().showDailyActivityDialog(context);
                break;
            case MATCHER_FIRST_ORDER_FREE:
                Navigator.openFirstOrderFree(context);
                break;
            case MATCHER_RANKING_LIST:
                // Uses the stored activity, not context.
                CommonDialogUtil.showRankingListDialog(fragmentActivity);
                break;
        }
    }
}

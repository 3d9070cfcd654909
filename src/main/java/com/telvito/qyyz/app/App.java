/*
 * Sets up process-wide services for the Android app when it starts, and keeps a static reference
 * to the Application so other code can reach the Dagger component, the shared media player and the
 * init helpers. onCreate builds the component, starts the push factory and configures the
 * customer-service SDK in every process. Disk-heavy setup runs on an io thread only in the main
 * process. Umeng is only pre-initialised there; initSDK finishes it later, along with tracking,
 * push registration and the activity listener.
 */
package com.telvito.qyyz.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.di.component.AppComponent;
import com.telvito.qyyz.di.component.DaggerAppComponent;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.entity.QiYuEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.AppResourceUtil;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    private AppComponent appComponent;
    public MediaPlayer mediaPlayer;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.finishRefresh(1000);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before anything else so getInstance already works for code that
        // runs during the rest of onCreate.
        instance = this;
        initAppComponent();
        // The push factory is started in every process, not just the main one, so any process that
        // later asks for the CloudPushService finds it ready.
        PushServiceFactory.init(this);
        if (inMainProcess(this)) {
            // Only the main process runs this chain; secondary processes skip it. subscribe() has
            // no observer, so an exception thrown in accept is not handled here.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Throwable {
                            Glide.get(App.this);
                            LitePal.initialize(App.this);
                            UMConfigure.setLogEnabled(false);
                            // This only pre-initialises Umeng. Full collection starts when initSDK
                            // calls UMConfigure.init.
                            UMConfigure.preInit(App.this, "YOUR_UMENG_APP_KEY", "qyyz");
                            FileDownloader.setup(getApplicationContext());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        initqy();
        AppResourceUtil.getInstance().getResourceFile(this);
    }

    /**
     * onCreate does not call this method, so it has to be called from elsewhere after startup.
     * Each call registers one more GlobalActivityLifecycleListener, so a second call makes every
     * lifecycle event reach two listeners.
     */
    public void initSDK() {

        initTK(true);
        //初始化友盟
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY", "qyyz", 1, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        initCloudChannel(this);
        registerActivityLifecycleCallbacks(new GlobalActivityLifecycleListener());
    }

    /**
     * The SDK is configured before any user is attached. If UserManager reports no login, the user
     * info set on earlier runs is left unchanged.
     */
    private void initqy() {
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));
        if (UserManager.getInstance().isLogin()) {
            LoginEntity user = UserManager.getInstance().getUser();
            YSFUserInfo info = new YSFUserInfo();
            info.userId = String.valueOf(user.getAccountVo().getUserId());
            List<QiYuEntity> qiYuEntityList = new ArrayList<>();
            qiYuEntityList.add(new QiYuEntity("real_name", user.getNickName()));
            qiYuEntityList.add(new QiYuEntity("mobile_phone", user.getPhone(), false));
            // The user's extra fields go to the SDK as a JSON array of QiYuEntity objects, in the
            // order they were added: the name first, then the phone.
            info.data = new Gson().toJson(qiYuEntityList);
            Unicorn.setUserInfo(info);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public void initAppComponent() {
        appComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        // Messages are pulled from the server, and the input panel, colours and status-bar
        // notifications use the settings built below.
        options.isPullMessageFromServer = true;
        options.inputPanelOptions = getInputPanelOptions();
        options.uiCustomization = getUICustomization();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig = config;
        return options;
    }

    /**
     * When getProcessName returns null, TextUtils.equals gives false because
     * applicationInfo.processName is not null. A read failure is therefore treated as "not the
     * main process", and the main-process-only setup is skipped.
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        return TextUtils.equals(packageName, processName);
    }

    private InputPanelOptions getInputPanelOptions() {
        InputPanelOptions inputPanelOptions = new InputPanelOptions();
        inputPanelOptions.voiceIconResId = R.drawable.icon_video;//设置发语音图标
        inputPanelOptions.emojiIconResId = R.drawable.icon_expression;//表情
        inputPanelOptions.photoIconResId = R.drawable.icon_camera;//拍照
        inputPanelOptions.moreIconResId = R.drawable.genduo_icon_left;//更多
        return inputPanelOptions;
    }


    private UICustomization getUICustomization() {
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.leftAvatar = ImageLoader.getDrawableToUir(R.drawable.icon_server_avatar);//客服图标
        uiCustomization.rightAvatar = ImageLoader.getDrawableToUir(R.drawable.icon_user_avatar);//用户头像
        uiCustomization.titleCenter = true;
        //按钮背景颜色
        uiCustomization.buttonBackgroundColorList = R.color.color_ff8827;
        return uiCustomization;
    }


    /**
     * Tracking always uses the fixed "_default_" channel. isAll does not change what happens.
     */
    public void initTK(boolean isAll) {

        //设置SDK运行模式
        Tracking.setDebugMode(false);
        //初始化热云SDK
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = "YOUR_REYUN_APP_KEY";
        String channelId = "_default_";

        initParameters.channelId = channelId;
        Tracking.initWithKeyAndChannelId(this, initParameters);

    }

    //开盒音乐播放
    public MediaPlayer initOpenBoxMusic() {
        // The player is created lazily and then shared. If MediaPlayer.create returns null, the
        // field stays null and the next call tries again.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.lottery_music2);
        }
        return mediaPlayer;
    }

    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name followed by a NUL byte. readLine has no
            // newline to stop at, so it reads the whole content.
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            reader = new BufferedReader(new FileReader(file));
            // trim() removes the trailing NUL along with whitespace, because it drops every char
            // <= ' '. For example "com.x:push\0" becomes "com.x:push".
            return reader.readLine().trim();
        } catch (IOException e) {
            // An IOException gives null instead of an error, and callers such as inMainProcess
            // have to deal with that.
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initCloudChannel(Context applicationContext) {
        // The channel is created before registration so that push notifications received on
        // Android 8.0+ already have a channel to post to.
        createNotificationChannel();
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The callbacks only log the result and the device id. Registration failure does
                // not stop the Huawei registration or the alias step below.
                LogUtils.d("  登出成功  --- register onSuccess" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("  登出成功  --- register onFailed" + pushService.getDeviceId());
            }
        });
        HuaWeiRegister.register(this);
        //获取用户的信息
        if (UserManager.getInstance().isLogin() && SPManager.getPushState()) {
            LoginEntity user = UserManager.getInstance().getUser();
            // The alias is the user's id turned into a string, so pushes can be addressed to one
            // user.
            pushService.addAlias(user.getId() + "", new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("  登出成功  ---addAlias onSuccess ---- " + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.d("  登出成功  ---addAlias  onFailed ---- " + s);
                }
            });
        }
    }

    private void createNotificationChannel() {
        // Android 8.0 使用了全新的通知机制，如果要想正常使用Push的弹窗功能，必须添加以下代码创建一个渠道，否则无法弹出弹窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The channel id "1" is fixed. If a channel with this id already exists, calling
            // createNotificationChannel again does not change its importance, light or vibration.
            NotificationChannel mChannel = new NotificationChannel("1", name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The array alternates wait and vibrate durations in milliseconds, starting with a 100
            // ms wait and then 200 ms of vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

}

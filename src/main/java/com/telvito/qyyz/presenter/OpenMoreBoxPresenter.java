/*
 * Handles opening several boxes: it fetches the target box, opens several boxes at once, supplies
 * a title for the draw count, and runs a repeat open that needs a card fetched earlier. It also
 * owns two sound players. getCardBoxId must succeed before repeatOpenBox can run, because it
 * stores boxId and keeps the first card in carData; getTargetBox reads the same boxId. The
 * open_goods and cheer players are created lazily, rebuilt after each stop, and released in
 * onDestroy. getJson is a static helper that reads an asset file as text.
 */
package com.telvito.qyyz.presenter;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OpenMoreBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OpenMoreBoxPresenter extends BasePresenter<OpenMoreBoxContract.View> implements OpenMoreBoxContract.Presenter{

    MediaPlayer open_goods;
    MediaPlayer cheer;
    /**
     * Holds the first entry of the last non-empty getCardBoxId result; repeatOpenBox refuses to
     * run while it is null.
     */
    CardBoxIdEntity carData;
    /**
     * Box id as a string, set by getCardBoxId. If getCardBoxId has not run yet, getTargetBox
     * parses this default "0".
     */
    String boxId = "0";

    @Inject
    public OpenMoreBoxPresenter(){}

    @Override
    public void getTargetBox() {
        // Integer.parseInt throws NumberFormatException if boxId is not a decimal integer. mView
        // must be attached, because bindToLife is called on it directly.
        dataManager.getTargetBox(Integer.parseInt(boxId))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {
                    @Override
                    protected void onSuccess(CaseEntity entity) {
                        if (mView != null) {
                            mView.loadTargetBox(entity);
                        }
                    }
                });
    }

    @Override
    public void openBox(String id, boolean isRepeat) {
        // The observer is built with no view argument, and the override passes the exception's
        // message to mView.onError. On success, openBox is called with false, whereas
        // repeatOpenBox passes true.
        addObservable(dataManager.openMultipleBox(id, isRepeat), new DefaultObserver<List<OrderBoxEntity>>() {
            @Override
            protected void onSuccess(List<OrderBoxEntity> orderBoxEntityList) {
                if (mView != null) {
                    mView.openBox(orderBoxEntityList, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTitle(int count) {
        // Counts 1 through 10 each get their own title. Any other value, including 0, negatives
        // and counts above 10, falls to the default title. The view must be attached, because
        // setTitle is called on mView directly.
        switch (count) {
            case 1:
                mView.setTitle("一发入魂");
                break;
            case 2:
                mView.setTitle("欧气二连");
                break;
            case 3:
                mView.setTitle("畅快三连");
                break;
            case 4:
                mView.setTitle("畅快四连");
                break;
            case 5:
                mView.setTitle("霸气五连");
                break;
            case 6:
                mView.setTitle("霸气六连");
                break;
            case 7:
                mView.setTitle("霸气七连");
                break;
            case 8:
                mView.setTitle("霸气八连");
                break;
            case 9:
                mView.setTitle("霸气九连");
                break;
            case 10:
                mView.setTitle("绝世十连");
                break;
            default:
                mView.setTitle("终极连抽");
                break;
        }
    }

    @Override
    public void getCardBoxId(String boxId) {
        // boxId is stored before the request, so later getTargetBox and repeatOpenBox calls use it
        // even if this request fails.
        this.boxId = boxId;
        Map<String, String> paramMap = getMap();
        paramMap.put("boxId", boxId);
        paramMap.put("isMultiOpen","true");
        addObservable(dataManager.getCardBoxId(paramMap), new DefaultObserver<List<CardBoxIdEntity>>() {
            @Override
            protected void onSuccess(List<CardBoxIdEntity> entity) {
                // A null or empty list leaves carData unchanged, and so does a detached view.
                // Otherwise the first card is kept and the repeat button is shown.
                if (entity == null) {
                    return;
                }
                if (entity.size() > 0) {
                    if (mView != null) {
                        carData = entity.get(0);
                        mView.showReBtn();
                    }
                }
            }
        });
    }

    @Override
    public void repeatOpenBox(ArrayList<Integer> goodsIdList, String id, boolean isRepeat) {
        // Without a card from getCardBoxId the request cannot be built, so the view gets an error
        // message and nothing is sent.
        if (carData == null) {
            if (mView != null){
                mView.onError("数据错误，请重开！");
            }
            return;
        }
        // The body holds the stored boxId, the card's id, the chosen goods ids and isMultiOpen as
        // a boolean true. getCardBoxId, by contrast, sends the string "true".
        HashMap<String, Object> map = new HashMap<>();
        map.put("boxId", boxId);
        map.put("cardId", carData.getCardId());
        map.put("goodsIdList", goodsIdList);
        map.put("isMultiOpen", true);
        // TextUtils.isEmpty covers both null and "", so cancelCardId is sent only when an id is
        // present.
        if (!TextUtils.isEmpty(id)){
            map.put("cancelCardId", id);
        }
        addObservable(dataManager.postRepeatOpenBox(map, isRepeat), new DefaultObserver<List<OrderBoxEntity>>(mView, true) {
            @Override
            protected void onSuccess(List<OrderBoxEntity> orderBoxEntityList) {
                if (mView != null) {
                    mView.openBox(orderBoxEntityList, true);
                    stopCheer();
                    stopGoods();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Reads an asset line by line through the application's AssetManager. readLine strips line
     * endings, so the lines are joined with no separator. On IOException the stack trace is
     * printed and whatever was read so far is returned, which is "" if the file could not be
     * opened.
     */
    public static String getJson(String fileName){
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = App.getInstance().getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next = "";
            while (null != (next = br.readLine())){
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void openGoods() {
        if (open_goods == null) {
            open_goods = MediaPlayer.create(App.getInstance(), R.raw.open_goods);
        }

        // A second check is needed because MediaPlayer.create returns null when it cannot set up
        // the player. seekTo(0) makes each call play from the start.
        if (open_goods != null) {
            open_goods.seekTo(0);
            open_goods.start();
        }
    }

    @Override
    public void stopGoods() {
        if (open_goods != null) {
            open_goods.stop();
            open_goods.release();
            // A released player cannot be used again, so a fresh one is created at once. Without
            // that, the next openGoods would call start on a released player.
            open_goods = MediaPlayer.create(App.getInstance(), R.raw.open_goods);
        }
    }

    @Override
    public void openCheer() {
        if (cheer == null) {
            cheer = MediaPlayer.create(App.getInstance(), R.raw.cheer);
        }

        if (cheer != null) {
            cheer.seekTo(0);
            cheer.start();
        }
    }

    @Override
    public void stopCheer() {
        if (cheer != null) {
            cheer.stop();
            cheer.release();
            cheer = MediaPlayer.create(App.getInstance(), R.raw.cheer);
        }
    }

    @Override
    public void onDestroy() {
        // The players are released and dropped here.
        if (open_goods != null) {
            open_goods.release();
        }
        if (cheer != null) {
            cheer.release();
        }
        // With the fields set to null, a later openGoods or openCheer creates new players instead
        // of touching released ones.
        open_goods = null;
        cheer = null;
    }
}

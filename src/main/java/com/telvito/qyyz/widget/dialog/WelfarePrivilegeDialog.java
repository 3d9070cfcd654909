/*
 * Shows a non-looping banner of welfare privilege pages with a circle indicator, starting at a
 * position chosen by the caller. setData must supply the list and the position before initEvents
 * runs. With a null or empty list the dialog dismisses itself, and the close button also dismisses
 * it.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.ui.adapter.WelfarePrivilegeDialogBannerAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class WelfarePrivilegeDialog extends BaseDialog {

    @BindView(R.id.dwp_banner)
    Banner banner;
    @BindView(R.id.dwp_indicator)
    CircleIndicator circleIndicator;

    private List<WelfarePrivilegeEntity> dataList;
    private int selectPos;

    public void setData(List<WelfarePrivilegeEntity> dataList, int defaultPos) {
        this.dataList = dataList;
        selectPos = defaultPos;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_welfare_privilege;
    }

    @Override
    protected void initEvents() {
        LogUtils.d("--WelfarePrivilegeDialog--initEvents---" + selectPos);
        if (dataList != null && dataList.size() > 0) {
            // The start position passed to the banner is the caller's position plus one. For
            // example, defaultPos 0 gives 1.
            banner.setStartPosition(selectPos + 1);
            banner.setAdapter(new WelfarePrivilegeDialogBannerAdapter(getActivity(), dataList)).isAutoLoop(false);
            banner.setIndicator(circleIndicator, false);
            // Both indicator widths use the same pixel value, converted from 7dp by AppUtil.
            int dp7 = AppUtil.dp2px(getActivity(), 7);
            banner.setIndicatorWidth(dp7, dp7);
        } else {
            dismiss();
        }
    }

    @OnClick({R.id.dwp_close_btn})
    public void OnClick(View view) {
        dismiss();
    }
}

/*
 * Shows a group-booking rule panel inflated from a layout, which callers switch between two
 * display modes after construction. The constructor inflates the layout and caches its child
 * views, so the view-touching setters rely on initView having run first. setIsPkGroup flips the
 * selection state and wording of the step labels, setIsActivityList swaps the award group for the
 * fast-join text, and setAward fills the award text. The rule image URL is only stored, and it is
 * read when the detail-rule text is clicked.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.utils.DialogUtils;

public class GroupBookingRuleView extends ConstraintLayout {
    private String ruleImgUrl;
    private TextView tvStep2;
    private TextView tvStep3;
    private Group groupRuleAward;
    private TextView tvDetailRule;
    private StyleTextView stvAward;
    private View sivLabelRule1;
    private View sivLabelRule2;
    private View sivLabelRule3;
    private TextView tvFastJoinTeam;

    public GroupBookingRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_group_booking_rule, this);
        initView();
    }

    public void setRuleImgUrl(String url) {
        ruleImgUrl = url;
    }

    /**
     * The flag is inverted for every state call, so in PK mode the award and rule labels are
     * deactivated or deselected and their drawables decide how each mode looks.
     */
    public void setIsPkGroup(boolean isPkGroup) {
        stvAward.setActivated(!isPkGroup);
        tvDetailRule.setSelected(!isPkGroup);
        sivLabelRule1.setSelected(!isPkGroup);
        sivLabelRule2.setSelected(!isPkGroup);
        sivLabelRule3.setSelected(!isPkGroup);
        tvStep2.setText(isPkGroup ? "好友参与PK" : "好友参与拼团");
        tvStep3.setText(isPkGroup ? "幸运者获得额外奖品" : "团长获得额外奖品");
    }

    /**
     * Exactly one of the award group and the fast-join text is visible: one is GONE while the
     * other is VISIBLE.
     */
    public void setIsActivityList(boolean isActivity) {
        groupRuleAward.setVisibility(isActivity ? View.GONE : View.VISIBLE);
        tvFastJoinTeam.setVisibility(isActivity ? View.VISIBLE : View.GONE);
    }

    public void setAward(String award) {
        stvAward.setText(award);
    }

    private void initView() {
        this.tvStep2 = findViewById(R.id.tv_step2);
        this.tvStep3 = findViewById(R.id.tv_step3);
        this.groupRuleAward = findViewById(R.id.group_rule_award);
        this.stvAward = findViewById(R.id.stv_award);
        this.sivLabelRule1 = findViewById(R.id.siv_label_rule1);
        this.sivLabelRule2 = findViewById(R.id.siv_label_rule2);
        this.sivLabelRule3 = findViewById(R.id.siv_label_rule3);
        this.tvDetailRule = findViewById(R.id.tv_detail_rule);
        this.tvFastJoinTeam = findViewById(R.id.tv_fast_join_team);
        // The lambda reads ruleImgUrl at click time rather than at setup, so a setRuleImgUrl call
        // made after construction still takes effect.
        findViewById(R.id.tv_detail_rule).setOnClickListener(v -> Navigator.openImage(getContext(), "拼团规则", ruleImgUrl));
        findViewById(R.id.tv_fast_join_team).setOnClickListener(v -> new DialogUtils().showJoinRoom(getContext(), ""));
    }
}

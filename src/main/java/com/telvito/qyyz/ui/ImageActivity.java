/*
 * Shows one image with an optional title, taken from the intent extras "imgUrl" and "title", under
 * a close button. The status bar is made transparent and the action bar is padded by its height so
 * the bar sits below it. An empty title leaves the layout's own text.
 */
package com.telvito.qyyz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

public class ImageActivity extends AppCompatActivity {
    private ConstraintLayout clyActionBar;
    private ImageView ivClose;
    private TextView tvTitle;
    private ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initView();
        ivClose.setOnClickListener(v -> finish());

        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        clyActionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        String imgUrl = getIntent().getStringExtra("imgUrl");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The image loads through ImageLoader.loadOriginalBmp, whatever the title.
        ImageLoader.loadOriginalBmp(this, ivImage, imgUrl);
    }

    private void initView() {
        clyActionBar = findViewById(R.id.cly_action_bar);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        ivImage = findViewById(R.id.iv_image);
    }

}

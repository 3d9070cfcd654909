/*
 * Presents an update prompt from a VersionEntity carried in the fragment arguments. It shows the
 * release notes rendered as HTML, the version name, and a close icon that is hidden for one update
 * status. Tapping the update image passes the download URL and the dialog itself to an
 * OnUpdateListener set by the caller. The dialog does not dismiss itself on that path.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.VersionEntity;

public class UpdateDialog extends BaseDialog {

  public static final String VERSION_DATA = "versionData";
  @BindView(R.id.tvUpdate)
  TextView tvUpdate;
  @BindView(R.id.ivClose)
  ImageView ivClose;
  @BindView(R.id.tvVersion)
  TextView tvVersion;

  private VersionEntity mVersion;
  private OnUpdateListener onUpdateListener;

  /**
   * Because the entity travels in the arguments Bundle, initEvents reads it from there rather than
   * from a field set by the caller.
   */
  public static UpdateDialog getInstance(VersionEntity versionEntity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(VERSION_DATA, versionEntity);
    UpdateDialog videoPopupWindow = new UpdateDialog();
    videoPopupWindow.setArguments(bundle);
    return videoPopupWindow;
  }

  @Override
  protected int getLayout() {
    return R.layout.dialog_update;
  }

  @Override
  protected void initEvents() {
    Bundle arguments = getArguments();
    if (null != arguments) {
      mVersion = (VersionEntity) arguments.getSerializable(VERSION_DATA);
    }
    // Missing arguments or a missing entity leave the text views and the close icon as the layout
    // defines them.
    if (null == mVersion) {
      return;
    }
    // Tags in the notes are rendered as formatting rather than shown as text.
    tvUpdate.setText(Html.fromHtml(mVersion.getModifyContent()));
    tvVersion.setText(getString(R.string.text_v, mVersion.getVersionName()));
    String updateStatus = mVersion.getUpdateStatus();
    // A status of "2" removes the close icon, leaving the update image as the only control. Any
    // other value, including null, shows the icon.
    ivClose.setVisibility("2".equals(updateStatus) ? View.GONE : View.VISIBLE);
  }

  @OnClick({ R.id.ivClose, R.id.ivUpdate })
  public void onViewClicked(View view) {
    int viewId = view.getId();
    if (viewId == R.id.ivClose) {
      dismiss();
    } else if (viewId == R.id.ivUpdate) {
      if (null != onUpdateListener) {
        // The dialog stays open here; the listener receives it so it can dismiss it when it
        // chooses.
        onUpdateListener.onUpdate(mVersion.getDownloadUrl(), this);
      }
    }
  }

  public UpdateDialog setOnUpdateListener(OnUpdateListener onUpdateListener) {
    this.onUpdateListener = onUpdateListener;
    return this;
  }

  /**
   * Receives the download URL and the dialog that raised the request.
   */
  public interface OnUpdateListener {
    void onUpdate(String url, UpdateDialog dialog);
  }

  @Override
  protected boolean enableCancelable() {
    return false;
  }
}

/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Shows the download state as its text; it downloads nothing. */
public class AppDownloadButton extends Button {
    private AppDownloadButtonStyle style;
    private OnDownloadStatusChangedListener listener;
    private AppDownloadStatus status = AppDownloadStatus.DOWNLOAD;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        this.style = style;
    }

    public void refreshAppStatus() {
        setText(status.name());
        if (style != null) {
            setTextColor(style.normalStyle.textColor);
            if (style.normalStyle.background != null) {
                setBackground(style.normalStyle.background);
            }
        }
    }

    public void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDownloadStatusChangedListener {
        void onStatusChanged(AppDownloadStatus status);

        void onUserCancel(String packageName, String uniqueId);
    }
}

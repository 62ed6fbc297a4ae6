/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Shows the download state as its text; it downloads nothing. */
public class AppDownloadButton extends Button {
    private AppDownloadButtonStyle style;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        this.style = style;
    }

    public void refreshAppStatus() {
        // Always DOWNLOAD here; the kit shows the app's real install state.
        setText(AppDownloadStatus.DOWNLOAD.name());
        if (style != null) {
            setTextColor(style.normalStyle.textColor);
            if (style.normalStyle.background != null) {
                setBackground(style.normalStyle.background);
            }
        }
    }

    /** No download ever starts, so the status never changes. */
    public void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener listener) {
    }

    public interface OnDownloadStatusChangedListener {
        void onStatusChanged(AppDownloadStatus status);

        void onUserCancel(String packageName, String uniqueId);
    }
}

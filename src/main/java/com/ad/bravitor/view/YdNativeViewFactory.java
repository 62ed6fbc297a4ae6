/*
 * Builds native ad views from layout templates that are looked up by name at run time. Each public
 * method inflates a template through createNativeView, which registers the template's title, media
 * and call-to-action children with the NativeView. bindAd then fills those children from the
 * NativeAd and attaches the ad. bindAd casts the title to TextView and the action to Button and
 * calls methods on the media view, so each template needs views named ad_title, ad_media and
 * ad_call_to_action of those kinds. The download variant also registers an AppDownloadButton
 * before binding.
 */
package com.ad.bravitor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ad.bravitor.utils.GetResourceUtil;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * 按创意类型生成原生广告 view
 */
public class YdNativeViewFactory {

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView) {
        return bindAd(nativeAd, createNativeView(parentView, "native_image_only_template"));
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView) {
        return bindAd(nativeAd, createNativeView(parentView, "native_medium_template"));
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView) {
        return bindAd(nativeAd, createNativeView(parentView, "native_small_image_template"));
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView) {
        return bindAd(nativeAd, createNativeView(parentView, "native_three_images_template"));
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView) {
        NativeView nativeView = createNativeView(parentView, "native_app_download_template");
        // The download button is found by name inside the inflated template. Registration happens
        // before bindAd, so when it succeeds the button is shown and the ordinary call-to-action
        // view is hidden before setNativeAd runs.
        AppDownloadButton appDownloadButton = nativeView.findViewById(GetResourceUtil.getResourceID(parentView.getContext(), "app_download_btn"));
        // 注册下载按钮，成功时隐藏“立即打开”按钮
        if (nativeView.register(appDownloadButton)) {
            appDownloadButton.setVisibility(View.VISIBLE);
            appDownloadButton.refreshAppStatus();
            nativeView.getCallToActionView().setVisibility(View.GONE);
        }
        return bindAd(nativeAd, nativeView);
    }

    /**
     * 加载模板，登记标题、素材和按钮 view
     */
    private static NativeView createNativeView(ViewGroup parentView, String templateName) {
        Context context = parentView.getContext();
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the parent, so the caller decides where the view goes. The cast
        // expects the template's root element to be a NativeView.
        NativeView nativeView = (NativeView) LayoutInflater.from(context)
                .inflate(GetResourceUtil.getResourceLayoutID(context, templateName), parentView, false);
        nativeView.setTitleView(nativeView.findViewById(GetResourceUtil.getResourceID(context, "ad_title")));
        nativeView.setMediaView(nativeView.findViewById(GetResourceUtil.getResourceID(context, "ad_media")));
        nativeView.setCallToActionView(nativeView.findViewById(GetResourceUtil.getResourceID(context, "ad_call_to_action")));
        return nativeView;
    }

    /**
     * 填充素材后绑定广告
     */
    private static View bindAd(NativeAd nativeAd, NativeView nativeView) {
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // When the ad has no call-to-action text, the button keeps whatever text its layout gives
        // it.
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd runs last, after every child view has been registered and filled.
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}

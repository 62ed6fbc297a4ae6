package com.bravitor.ad.strategy.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * 激励视频
 */
public class AdReward {

    /**
     * 广告id集合
     */
    @SerializedName(value = "f1")
    public Set<String> rewardAdIdSet;

    /**
     * 自动播放状态
     */
    @SerializedName(value = "f2")
    public Integer rewardAutoPlayType = 1;

    /**
     * 开始播放时是否静音
     */
    @SerializedName(value = "f3")
    public Boolean rewardStartMuted = false;


}

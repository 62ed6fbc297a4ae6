/*
 * Exposes the inherited app-key lookup for a splash ad, taken from the given ad json.
 */
package com.ad.bravitor.service;

import com.ad.bravitor.vo.YdAdJsonVo;

public class ChannelSplashViewService extends AbstractAdViewService {
    public String adShowOnAppSplashKey(YdAdJsonVo ydAdJson) {
        return getTopOnAppKey(ydAdJson);
    }
}

/*
 * Plain configuration bean for ad settings, with its defaults held in field initializers. Only
 * openTopOn and adList have setters here, and both setters return this so calls can be chained.
 */
package com.sw.basiclib.entity;

import java.util.List;

public class OpenAdBean {
    private boolean open;  // 开关
    private boolean openTopOn = false;  // 开关
    /**
     * No setter here, so within this class it keeps its initial 0; it is read through
     * getInsertionTime.
     */
    private int insertion_time = 0; // 自动切换时间
    /**
     * No initializer, so getAdList returns null until setAdList is called.
     */
    private List<DiyAutoRewardBean> adList;
    private int cacheTime = 120; // 激励缓存时长
    private int riskInterval = 0; // 风控请求间隔
    private int riskScore = 600; // 风控最小分值

    public boolean isOpen() {
        return open;
    }

    public boolean isOpenTopOn() {
        return openTopOn;
    }

    public OpenAdBean setOpenTopOn(boolean openTopOn) {
        this.openTopOn = openTopOn;
        return this;
    }

    public int getInsertionTime() {
        return insertion_time;
    }

    public List<DiyAutoRewardBean> getAdList() {
        return adList;
    }

    public OpenAdBean setAdList(List<DiyAutoRewardBean> adList) {
        this.adList = adList;
        return this;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public int getRiskInterval() {
        return riskInterval;
    }

    public int getRiskScore() {
        return riskScore;
    }
}

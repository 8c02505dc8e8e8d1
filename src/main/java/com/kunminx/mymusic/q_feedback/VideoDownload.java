/*
 * A BmobObject bean of ad, update, promotion, playback and download settings plus numeric
 * probabilities and a version; each field is private with a plain getter and setter. Defaults hold
 * until setters run, for example showAD true and forcedUpdate false. Unlike FreeMusic, VersionJMD
 * is an int here, so reading it needs no parsing and cannot fail.
 */
package com.kunminx.mymusic.q_feedback;

import cn.bmob.v3.BmobObject;

public class VideoDownload extends BmobObject {
    /**
     * These accessors come before the field declarations; Java resolves fields wherever they are
     * declared in the class.
     */
    public String getAdSelect() {
        return AdSelect;
    }

    public void setAdSelect(String adSelect) {
        AdSelect = adSelect;
    }

    /**
     * Defaults turn on ads and tube download, and turn off update prompts and tube play.
     */
    private boolean showAD = true;
    private boolean showUpdate = false;
    private boolean forcedUpdate = false;
    /**
     * promotionID, promotionHtml and vipID start null, whereas FreeMusic's promotion strings start
     * with text.
     */
    private String promotionID = null;
    private int popupProbability = 1;
    private String promotionHtml = null;
    /**
     * Probabilities are plain ints with no range check; the setters store zero or negative values
     * as given.
     */
    private int feedbackProbability = 10;
    private String vipID = null;
    private String playQuality = "M500";
    private boolean tubeDownload = true;
    private boolean tubePlay = false;
    /**
     * AdSelect and AdSelect2 are strings defaulting to 1 and 2, and TubeEngine and TubeEngine2
     * default to 2 and 1.
     */
    private String AdSelect = "1";
    /**
     * The field isJMD has the same name as the method isJMD(); Java allows this because fields and
     * methods are looked up separately.
     */
    private boolean isJMD = false;
    private String AdSelect2 = "2";
    /**
     * The default 9999999 matches the value FreeMusic parses from its default text.
     */
    private int VersionJMD = 9999999;
    private String TubeEngine = "2";
    private int admobProbability = 1;
    private String TubeEngine2 = "1";


    public boolean isShowAD() {
        return showAD;
    }
    public void setShowAD(boolean showAD) {
        this.showAD = showAD;
    }
    public boolean isShowUpdate() {
        return showUpdate;
    }
    public void setShowUpdate(boolean showUpdate) {
        this.showUpdate = showUpdate;
    }
    public boolean isForcedUpdate() {
        return forcedUpdate;
    }
    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }
    public String getPromotionID() {
        return promotionID;
    }
    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }
    public int getPopupProbability() {
        return popupProbability;
    }
    public void setPopupProbability(int popupProbability) {
        this.popupProbability = popupProbability;
    }
    public String getPromotionHtml() {
        return promotionHtml;
    }
    public void setPromotionHtml(String promotionHtml) {
        this.promotionHtml = promotionHtml;
    }
    public int getFeedbackProbability() {
        return feedbackProbability;
    }
    public void setFeedbackProbability(int feedbackProbability) {
        this.feedbackProbability = feedbackProbability;
    }
    public String getVipID() {
        return vipID;
    }
    public void setVipID(String vipID) {
        this.vipID = vipID;
    }
    public String getPlayQuality() {
        return playQuality;
    }
    public void setPlayQuality(String playQuality) {
        this.playQuality = playQuality;
    }
    public boolean isTubeDownload() {
        return tubeDownload;
    }
    public void setTubeDownload(boolean tubeDownload) {
        this.tubeDownload = tubeDownload;
    }
    public String getTubeEngine()
    {
        return TubeEngine;
    }
    public void setTubeEngine(String tubeEngine)
    {
        TubeEngine = tubeEngine;
    }
    public boolean isTubePlay() {
        return tubePlay;
    }
    public void setTubePlay(boolean tubePlay) {
        this.tubePlay = tubePlay;
    }
    public boolean isJMD() {
        return isJMD;
    }
    /**
     * The parameter is named JMD, so nothing shadows the isJMD field and no this. is needed.
     */
    public void setJMD(boolean JMD) {
        isJMD = JMD;
    }
    public int getVersionJMD() {
        return VersionJMD;
    }
    public void setVersionJMD(int versionJMD) {
        VersionJMD = versionJMD;
    }
    public int getAdmobProbability() {
        return admobProbability;
    }
    public void setAdmobProbability(int admobProbability) {
        this.admobProbability = admobProbability;
    }
    public String getAdSelect2() {
        return AdSelect2;
    }
    public void setAdSelect2(String adSelect2) {
        AdSelect2 = adSelect2;
    }
    public String getTubeEngine2()
    {
        return TubeEngine2;
    }
    public void setTubeEngine2(String tubeEngine2)
    {
        TubeEngine2 = tubeEngine2;
    }

}

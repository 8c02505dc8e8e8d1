/*
 * A BmobObject record for user feedback: five string fields, null until set, each with a plain
 * getter and setter and no validation.
 */
package com.kunminx.mymusic.q_feedback;

import cn.bmob.v3.BmobObject;

public class Q_FeedbackInfo extends BmobObject {

    private String applicationId = null; // The uniqueness of the software
    private String deviceType = null; // phone type
    private String feedbackText = null; // Feedback information
    private String systemVersion = null; // Mobile system version
    /**
     * versionNme stays null unless setVersionNme is called; the dialog sets only the id, the
     * device type and the feedback text.
     */
    private String versionNme = null;

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * The value is stored as given, so a null from the secure settings lookup is kept as null.
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getVersionNme() {
        return versionNme;
    }

    public void setVersionNme(String versionNme) {
        this.versionNme = versionNme;
    }
}

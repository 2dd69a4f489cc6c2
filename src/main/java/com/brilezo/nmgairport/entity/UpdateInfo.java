/*
 * Describes update metadata: Version, SoftName, Content, DownLoadUrl, APKMd5 and ForceUpdate, all
 * as strings behind plain accessors.
 */
package com.brilezo.nmgairport.entity;

public class UpdateInfo {
    /**
     * APKMd5 is only carried here; no hashing or comparison happens in this class.
     */
    private String APKMd5;

    private String Content;

    private String DownLoadUrl;

    /**
     * ForceUpdate is a string, not a boolean, so callers decide which text means a forced update.
     */
    private String ForceUpdate;

    private String SoftName;

    private String Version;

    public String getAPKMd5() {
        return APKMd5;
    }

    public String getContent() {
        return Content;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public String getForceUpdate() {
        return ForceUpdate;
    }

    public String getSoftName() {
        return SoftName;
    }

    public String getVersion() {
        return Version;
    }

    public void setAPKMd5(String apkMd5) {
        APKMd5 = apkMd5;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        DownLoadUrl = downLoadUrl;
    }

    public void setForceUpdate(String forceUpdate) {
        ForceUpdate = forceUpdate;
    }

    public void setSoftName(String softName) {
        SoftName = softName;
    }

    public void setVersion(String version) {
        Version = version;
    }
}

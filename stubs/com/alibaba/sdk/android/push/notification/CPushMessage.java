// Stand-in for the Alibaba Cloud push SDK (not served by any registry): a pass-through message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String title;

    /**
     * Only a title is carried; the SDK's message also has its content.
     */
    public CPushMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds the fields of the request body that PushTestModule posts to the push endpoint, with a
 * plain getter and setter for each. The nested ExtraBean groups two more values under extra.
 */
package info.cd120.module_push.uMeng.push.history;

public class PushTestReqBean {

    /**
     * Every field starts null, and nothing here checks a value or sets a default before the bean
     * is posted.
     */
    private String busiCode;
    private String busiStyle;
    private String clientCode;
    private String custom;
    private String userId;
    private String deviceTokens;
    /**
     * This nested object is carried in the body and stays null until setExtra is called.
     */
    private ExtraBean extra;
    private String title;

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getBusiStyle() {
        return busiStyle;
    }

    public void setBusiStyle(String busiStyle) {
        this.busiStyle = busiStyle;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }


    public String getDeviceTokens() {
        return deviceTokens;
    }

    public void setDeviceTokens(String deviceTokens) {
        this.deviceTokens = deviceTokens;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * It is a static nested class, so instances are created without an outer PushTestReqBean and
     * attached through setExtra.
     */
    public static class ExtraBean {

        private String pushCode;
        private String content;

        public String getPushCode() {
            return pushCode;
        }

        public void setPushCode(String pushCode) {
            this.pushCode = pushCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

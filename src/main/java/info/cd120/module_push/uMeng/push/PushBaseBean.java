/*
 * Generic envelope for a custom push, holding the business code, the action code and the typed
 * data parsed from the remaining extra fields.
 */
package info.cd120.module_push.uMeng.push;

/***********************************
 * 功能描述  推送外层父类
 ***********************************/
public class PushBaseBean<T> {

    // 业务编码
    private String businessCode;
    // 执行编码
    private String actionCode;
    // 业务数据
    private T extra;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public T getExtra() {
        return extra;
    }

    /**
     * Package-private, so only code in this package, such as PushBusinessExecute, fills in the
     * data.
     */
    void setExtra(T extra) {
        this.extra = extra;
    }
}

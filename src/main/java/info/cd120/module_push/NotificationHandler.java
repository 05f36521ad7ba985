package info.cd120.module_push;

import android.app.Notification;

import com.umeng.message.entity.UMessage;

/**
 * 处理推送状态
 */
public class NotificationHandler {

    /**
     * 点击通知后处理附加行为的方法。
     *
     * @param msg 通知信息
     */
    public void dealWithCustomAction(UMessage msg) {
    }

    /**
     * 消息到达时获取要展示的 Notification。
     * 返回 null 时使用 SDK 的默认通知。
     *
     * @param msg {@link UMessage},友盟的消息结构
     * @return Notification (android.app.Notification),这是 SDK 进行消息展示的时候使用的。
     */
    public Notification getNotification(UMessage msg) {
        // Returning null makes the caller fall back to the push SDK's default notification for
        // this message.
        return null;
    }

}

package com.kangxin.common.inter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.umeng.message.entity.UMessage;

/**
 * The app's listener for push messages. The app implements it, registers it with
 * PushManager.registerPushCallback and provides it at ARouter path /service_push/push_callback.
 */
public interface IPushCallback extends IProvider {

    /**
     * A message arrived.
     */
    void receiverMsg(UMessage uMessage, Context context);

    /**
     * A notification was clicked.
     */
    void receiverNotifyMsg(UMessage uMessage, Context context);

    /**
     * A notification that opens the app was clicked.
     *
     * @return true to launch the app, false to keep it closed
     */
    boolean receiverLaunchApp(UMessage uMessage, Context context);
}

/*
 * Single callback that receives the data of one dispatched push.
 */
package info.cd120.module_push.uMeng.push;

/*用于处理推送回调接口*/
public interface PushCallBack<T> {
    void callBack(T data);
}

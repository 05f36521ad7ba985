package info.cd120.module_push.uMeng.push;

/**
 * <br/>  类描述: 自定义UMeng 推送业务(注：自定义业务数据使用{@link PushBaseBean} 来封装)
 * 使用流程：
 * 用 reg(String busiCode,Class<T> t,PushCallBack<PushBaseBean<T>> pushCallBack)，注册业务。传递业务编码、业务数据的类型、业务回调
 * <br/><p>
 */
public class UmCustomBusiness {


    /*
     * method name：execute
     * use ：注册自定义业务
     * param ： []
     * return ：void
     */
    public static void execute() {
    }


    /**
     * Registering the same code twice replaces the earlier type and callback.
     */
    private static <T> void reg(String busiCode, Class<T> t, PushCallBack<PushBaseBean<T>> pushCallBack) {
        PushBusinessExecute.getInstance().regCusBusiness(busiCode, t, pushCallBack);
    }
}

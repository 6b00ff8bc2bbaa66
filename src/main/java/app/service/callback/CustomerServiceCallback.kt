package app.service.callback

import com.ch999.jiujibase.data.StoreCustomerService

/**
 * 客服回调接口
 */
interface CustomerServiceCallback{

    /**
     * 客服数据回调
     */
    fun onCustomerServiceData(data: StoreCustomerService?){

    }

    /**
     * 消息回调
     * @param msg 消息内容
     */
    fun onMessageReceived(msg: String?){

    }
}

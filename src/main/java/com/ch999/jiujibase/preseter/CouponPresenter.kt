/*
 * Presents coupon data by forwarding each request to one shared CouponApi and routing its callback
 * into the CouponsView. Every call builds a new LoadingHandler and passes it with the context into
 * an ObjectCallback. Failures go to showError, and successes go to showCoupons or
 * onCouponExchanged. The presenter keeps no state beyond the context, the view and the API
 * instance, so its requests are independent and may be made in any order.
 */
package com.ch999.jiujibase.preseter

import android.content.Context
import com.ch999.jiujibase.model.CouponBean
import com.ch999.jiujibase.model.ExchangeMemberCoupon
import com.ch999.jiujibase.preseter.CouponsContract.CouponsView
import com.ch999.jiujibase.request.CouponApi
import com.ch999.jiujibase.model.CouponBean.ListBean
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class CouponPresenter(private val context: Context,private val couponsView: CouponsView) {
    private val control= CouponApi()

    fun fetchCoupons(orderId:String?,newcode:String?,selectCode:String?,addFlag:Boolean){
        val lh= LoadingHandler()
        control.fetchCoupons(context,orderId,newcode,selectCode,addFlag,object :
            ObjectCallback<CouponBean>(context,lh){
            override fun onError(call: Call, e: Exception, id: Int) {
                couponsView.showError(e.localizedMessage)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                couponsView.showCoupons(response as CouponBean)
            }

        })
    }
    /**
     * Redeems the coupon identified by bean.confId. On success the same bean object is updated in
     * place with the returned couponMa and status 1, so any list that holds it sees the change.
     */
    fun exchangeCoupon(bean: ListBean, from:String){
        val lh= LoadingHandler()
        control.exchangeCoupon(context,bean.confId,from,object :
            ObjectCallback<ExchangeMemberCoupon>(context,lh){
            override fun onError(call: Call, e: Exception, id: Int) {
                couponsView.showError(e.message)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                bean.code=(response as ExchangeMemberCoupon).couponMa
                bean.status=1
                couponsView.onCouponExchanged(bean)
            }

        })
    }
    fun selectCoupons(
        type:String?,
        id:String?,
        selectedCode:String?,
        newCode:String?,
        delivery:String?,
        area:String?,
        addressId:String?,
        useMemberInterest:Boolean,
        selectTradeInTheOld:Int,
        selectMaxPriceCoupon:Int,
        selectQuickPickUp: Boolean
    ) {
        val lh= LoadingHandler()
        // The empty string fills the argument slot after selectMaxPriceCoupon. The result reaches
        // the view through the same showCoupons path as fetchCoupons.
        control.selectCoupons(context,type,id,selectedCode,newCode,delivery,area,
            addressId,useMemberInterest,selectTradeInTheOld,selectMaxPriceCoupon,"",selectQuickPickUp,object :
            ObjectCallback<CouponBean>(context,lh){

            override fun onError(call: Call, e: Exception, id: Int) {
                couponsView.showError(e.localizedMessage)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                couponsView.showCoupons(response as CouponBean)
            }

        })
    }

}

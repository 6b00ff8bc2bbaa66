package com.ch999.jiujibase.helper

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.commonModel.ProvinceData
import com.ch999.commonUI.BottomDialog
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.data.StoreBean
import com.ch999.jiujibase.dependency.AreaChangeListener
import com.ch999.jiujibase.request.BaseRequest
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.jiujibase.view.SelectCityView
import com.scorpio.baselib.http.callback.LoadingHandler
import com.scorpio.baselib.http.HttpRequest
import config.ApiConfig
import okhttp3.Call

/**
 * The store chooser of the cart and confirm pages: loads the stores that can serve the order
 * (order/confirm/stores/v1, the first is the default) and lists them; the pick goes to the listener.
 */
class CartChoseStoreDialogHelper(
    private val context: Context,
    private val sourceCode: String?,
    private val businessType: String?,
    private val channelCode: String?,
    private var cityCode: Int,
    private val isRent: Boolean,
    private val source: String,
    private val isStaff: Boolean,
    private val listener: OnStoreSelectListener
) {
    interface OnStoreSelectListener {
        fun onStoreSelected(store: StoreBean)
        fun onDefaultStoreLoaded(store: StoreBean)
    }

    /** The list screens' listener: the picked store, or the secondary action on a store. */
    interface StoreChoiceListener {
        fun onStoreSelected(store: StoreBean)
        fun onStoreSecondaryAction(store: StoreBean)
    }

    constructor(
        context: Context, shopId: String?, businessType: String?, channelCode: String?, cityCode: Int,
        isRent: Boolean, source: String, isStaff: Boolean, listener: StoreChoiceListener
    ) : this(context, shopId, businessType, channelCode, cityCode, isRent, source, isStaff, object : OnStoreSelectListener {
        override fun onStoreSelected(store: StoreBean) = listener.onStoreSelected(store)
        override fun onDefaultStoreLoaded(store: StoreBean) {}
    })

    /** Told of the city chosen with the dialog's 其他城市 (by its id); without it the dialog offers no other city. */
    var areaListener: AreaChangeListener? = null

    /** Shows the stores with the current one marked. */
    fun show(currentStoreId: String?) = showStoreDialog(currentStoreId, businessType, sourceCode)

    /** Another area was chosen: the stores of that area (an id that is no number keeps the city). */
    fun selectArea(areaId: String, currentStoreId: String?, sourceCode: String?) {
        cityCode = areaId.toIntOrNull() ?: cityCode
        showStoreDialog(currentStoreId, businessType, sourceCode ?: this.sourceCode)
    }

    fun showStoreDialog(currentStoreId: String?, businessType: String?, sourceCode: String?) {
        HttpRequest().post().url(ApiConfig.getApiUrl() + "order/confirm/stores/v1")
            .param("cityId", cityCode.toString()).param("source", source).tag(context).build()
            .execute(object : CacheResultCallback<List<StoreBean>>(context) {
                override fun onSucc(stores: List<StoreBean>, extra: String?, extraMsg: String?, id: Int) {
                    stores.firstOrNull()?.let { listener.onDefaultStoreLoaded(it) }
                    val names = stores.map { (if (it.id.toString() == currentStoreId) "✓ " else "") + it.name + "  " + it.address }
                    AlertDialog.Builder(context).setTitle("选择门店")
                        .setItems(names.toTypedArray()) { _, which -> listener.onStoreSelected(stores[which]) }
                        .apply { areaListener?.let { setNeutralButton("其他城市") { _, _ -> chooseArea(it) } } }
                        .show()
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                    ToastUtil.show(context, e.message)
                }
            })
    }

    /** The city chooser (SelectCityView over the provinces); the chosen city's id goes to the area listener. */
    private fun chooseArea(areaListener: AreaChangeListener) {
        BaseRequest().getProvinceList(context, 0, object : ObjectCallback<List<ProvinceData>>(context, LoadingHandler()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                @Suppress("UNCHECKED_CAST")
                val cityView = SelectCityView(context, ArrayList(response as List<ProvinceData>), null, null, false, false, false, true)
                val dialog = BottomDialog(context)
                cityView.setTitle("选择城市")
                cityView.setSucessListener(object : SelectCityView.OnCitySelectListener {
                    override fun onSelected(provinceName: String, cityName: String) {
                        dialog.dismissDialog()
                        areaListener.onAreaChanged(cityName.split(":").getOrNull(1))
                    }

                    override fun onCancel() = dialog.dismissDialog()
                })
                dialog.setCustomView(cityView)
                dialog.setDialogHeight(context.resources.displayMetrics.heightPixels * 3 / 5)
                dialog.showDialog()
            }

            override fun onError(call: Call?, e: Exception, id: Int) = ToastUtil.show(context, e.message)
        })
    }
}

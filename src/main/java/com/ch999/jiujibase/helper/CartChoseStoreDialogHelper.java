package com.ch999.jiujibase.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import config.ApiConfig;
import okhttp3.Call;

/**
 * Picks a store of the city (the given city, else the user's): the near stores first, then the
 * others, with the current one marked. The choice goes to the listener.
 */
public class CartChoseStoreDialogHelper {
    public interface StoreChoiceListener {
        void onStoreSelected(@NonNull StoreBean store);

        void onStoreSecondaryAction(@NonNull StoreBean store);
    }

    private final Context context;
    private final int cityId;
    private final StoreChoiceListener listener;

    public CartChoseStoreDialogHelper(Context context, String shopId, String businessType, String channelCode, int cityId,
                                      boolean secondary, String source, boolean showDistance, StoreChoiceListener listener) {
        this.context = context;
        this.cityId = cityId;
        this.listener = listener;
    }

    public void show(String shopId) {
        String city = cityId > 0 ? String.valueOf(cityId) : BaseInfo.getInstance(context).getInfo().getCityId();
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/store/list/v1").param("cityId", city).tag(context).build()
                .execute(new CacheResultCallback<StoryInfoEntity>(context) {
                    @Override
                    public void onSucc(StoryInfoEntity data, String msg, String code, int id) {
                        showStores(data, shopId);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, e.getMessage());
                    }
                });
    }

    private void showStores(StoryInfoEntity data, String shopId) {
        List<StoreBean> stores = new ArrayList<>(data.getNearStore());
        stores.addAll(data.getAllStore());
        String[] names = new String[stores.size()];
        int checked = -1;
        for (int i = 0; i < stores.size(); i++) {
            names[i] = stores.get(i).getName();
            if (String.valueOf(stores.get(i).getId()).equals(shopId)) checked = i;
        }
        new AlertDialog.Builder(context).setTitle("选择门店")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onStoreSelected(stores.get(which));
                })
                .show();
    }
}

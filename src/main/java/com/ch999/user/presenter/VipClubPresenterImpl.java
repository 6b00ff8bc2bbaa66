/*
 * Drives the VIP club page through VipContract.VipView. loadAd stores the adverts in ads and then
 * calls loadVipClub whether or not the adverts arrived. loadVipClub builds the page's row list
 * from the club answer and whatever ads holds at that moment. The status, medal and glory loads
 * pass their answer straight to the view and call nothing on failure. Exchanging a coupon and
 * adding a wish show the server's message and call loadVipClub again, which rebuilds every row
 * with the adverts still held.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.user.adapter.VipClubAdapter;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.request.UserApiClient;
import com.ch999.user.request.VipApiClient;
import com.ch999.user.request.VipContract;
import com.scorpio.baselib.http.callback.LoadingHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads the VIP club page for its view: the adverts, then the club (points, coupons, privileges,
 * welfare, wishes, tasks) as the page's rows; the VIP greeting, the medal link and the glory level
 * beside them; and exchanges coupons, adds wishes and reloads the tasks.
 */
public class VipClubPresenterImpl implements VipContract.VipPresenter {
    private final VipContract.VipView view;
    private final VipApiClient vipApi = new VipApiClient();
    private final UserApiClient userApi = new UserApiClient();
    /**
     * Adverts of the last successful loadAd, read only when a club answer arrives; loadAd calls
     * loadVipClub from inside its own callbacks, so the adverts are settled before the rows are
     * built. It stays null after release until loadAd succeeds again.
     */
    private VipAdInfoEntity ads;

    public VipClubPresenterImpl(VipContract.VipView view) {
        this.view = view;
    }

    /**
     * Signed in means BaseInfo holds a non-empty user id.
     */
    private static boolean isLogin(Context context) {
        return !BaseInfo.getInstance(context).getInfo().getUserId().isEmpty();
    }

    /** Forgets the adverts of the last load, so the next load shows the server's current ones. */
    @Override
    public void release() {
        ads = null;
    }

    @Override
    public void loadAd(Context context) {
        // On failure the club still loads with the previous adverts, or with none on a first load,
        // so a failed advert request never blocks the page.
        vipApi.getVipAdInfoList(new CacheResultCallback<VipAdInfoEntity>(context) {
            @Override
            public void onSucc(VipAdInfoEntity response, String extra, String extraMsg, int id) {
                ads = response;
                loadVipClub(context);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadVipClub(context);
            }
        });
    }

    @Override
    public void loadVipClub(Context context) {
        vipApi.getVipClubIndex(context, new ObjectCallback<VipClubBean>(context, new LoadingHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                VipClubBean club = (VipClubBean) response;
                // Rows always come in this order: header, adverts, coupons, privileges, welfare,
                // wish, task. For example, a club with two coupons, an empty privilege list, null
                // welfare and no task info gives header, coupon, wish.
                List<VipShowBean> rows = new ArrayList<>();
                rows.add(new VipShowBean(VipClubAdapter.TYPE_HEADER, club));
                // The advert row needs a stored answer with a non-empty list; a null or empty list
                // adds no row.
                if (ads != null && ads.getList() != null && !ads.getList().isEmpty()) {
                    rows.add(new VipShowBean(VipClubAdapter.TYPE_AD, ads.getList()));
                }
                addRow(rows, VipClubAdapter.TYPE_COUPON, club.getCoupons());
                addRow(rows, VipClubAdapter.TYPE_PRIVILEGE, club.getPrivileges());
                addRow(rows, VipClubAdapter.TYPE_WELFARE, club.getWelfare());
                // The wish row is added even without wishes; null becomes an empty list, so the
                // row is always there.
                rows.add(new VipShowBean(VipClubAdapter.TYPE_WISH, club.getWishes() == null ? new ArrayList<String>() : club.getWishes()));
                if (club.getTaskInfo() != null) rows.add(new VipShowBean(VipClubAdapter.TYPE_TASK, club.getTaskInfo()));
                // Success ends with onFinish, while failure ends with onRefreshComplete instead.
                view.hideLoading();
                view.showVipClub(rows, club);
                view.onFinish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
                view.onRefreshComplete();
            }
        });
    }

    /**
     * Null and empty lists add nothing, so a section with no items gets no row.
     */
    private static void addRow(List<VipShowBean> rows, int type, List<?> items) {
        if (items != null && !items.isEmpty()) rows.add(new VipShowBean(type, items));
    }

    @Override
    public void loadVipStatus(Context context) {
        vipApi.getVipStatus(context, new ObjectCallback<IphoneVipStatusBean>(context, new LoadingHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The sign-in state is read when the answer arrives, not when the request starts.
                view.showVipStatus(isLogin(context), (IphoneVipStatusBean) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void loadMedal(Context context) {
        userApi.getMedalWindow(new CacheResultCallback<UserCenterMedalData>(context) {
            @Override
            public void onSucc(UserCenterMedalData response, String extra, String extraMsg, int id) {
                view.showMedal(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void loadGlory(Context context) {
        vipApi.getGlorySystem(new CacheResultCallback<UserGlorySystemBean>(context) {
            @Override
            public void onSucc(UserGlorySystemBean response, String extra, String extraMsg, int id) {
                // A null answer still reaches the view, with the VIP flag false.
                view.showGlory(response != null && response.isVip(), response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void loadTasks(Context context) {
        vipApi.getCenterTasks(context, new ObjectCallback<VipClubBean.TaskInfoBean>(context, new LoadingHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The task answer goes to onResult tagged TYPE_TASK rather than through
                // showVipClub, so the other rows are not rebuilt.
                view.onResult(VipClubAdapter.TYPE_TASK, response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getMessage());
            }
        });
    }

    /** Exchanges points for the coupon code of vipType; the page is loaded again to show the points left. */
    @Override
    public void loadPointsMall(Context context, int vipType) {
        // This loading state is closed by the hideLoading of the reload that follows success, or
        // by hideLoading on error.
        view.showLoading();
        vipApi.exchangeCode(context, vipType, new ObjectCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                view.showMessage(String.valueOf(response));
                // The reload shows the points left after the exchange.
                loadVipClub(context);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void addWish(Context context, String content) {
        // No showLoading here, unlike the coupon exchange; success rebuilds the page so the new
        // wish appears.
        vipApi.addWish(context, content, new ObjectCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                view.showMessage(String.valueOf(response));
                loadVipClub(context);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getMessage());
            }
        });
    }
}

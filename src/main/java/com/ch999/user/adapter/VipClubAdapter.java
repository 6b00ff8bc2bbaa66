package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.databinding.LayoutVipSaleMenuBinding;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.scorpio.mylib.Routers.Navigator;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the VIP club page, one per VipShowBean: the member's header (points, grade, glory,
 * medal link), adverts, coupons to exchange, privileges, welfare tiles, wishes and tasks.
 */
public class VipClubAdapter extends RecyclerView.Adapter<VipClubAdapter.RowHolder> {
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_PRIVILEGE = 2;
    public static final int TYPE_WELFARE = 3;
    public static final int TYPE_WISH = 4;
    public static final int TYPE_TASK = 5;
    public static final int TYPE_AD = 7;
    /** The sale menu row, which pins to the top while scrolling; its goods row is TYPE_SALE_GOODS. */
    public static final int TYPE_SALE_MENU = 8;
    public static final int TYPE_SALE_GOODS = 19;
    public static final int TYPE_HEADER = 16;

    private final Context context;
    private final LayoutVipSaleMenuBinding saleMenuBinding;
    private List<VipShowBean> showList = new ArrayList<>();
    private OnVipItemClickListener listener;
    private String medalLink;
    private UserGlorySystemBean gloryData;
    private IphoneVipData iphoneVipData;
    private int contentHeight;

    public VipClubAdapter(Context context) {
        this.context = context;
        saleMenuBinding = LayoutVipSaleMenuBinding.inflate(LayoutInflater.from(context));
    }

    public void setOnVipItemClickListener(OnVipItemClickListener listener) {
        this.listener = listener;
    }

    /** The page's height: the last row is at least this tall, so any row can scroll to the top. */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public List<VipShowBean> getShowList() {
        return showList;
    }

    public void setShowList(List<VipShowBean> showList) {
        this.showList = showList == null ? new ArrayList<>() : new ArrayList<>(showList);
        notifyDataSetChanged();
    }

    public void setMedalLink(String medalLink) {
        this.medalLink = medalLink;
        notifyHeader();
    }

    public void setGloryData(UserGlorySystemBean gloryData) {
        this.gloryData = gloryData;
        notifyHeader();
    }

    public void setIphoneVipData(IphoneVipData iphoneVipData) {
        this.iphoneVipData = iphoneVipData;
    }

    public void release() {
        listener = null;
        showList.clear();
    }

    public int getPositionByType(int type) {
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).getType() == type) return i;
        }
        return -1;
    }

    public void removeItem(int position) {
        showList.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItemData(int type, Object data) {
        int position = getPositionByType(type);
        if (position >= 0) showList.get(position).setData(data);
    }

    public int getSaleMenuPosition() {
        return getPositionByType(TYPE_SALE_MENU);
    }

    public LayoutVipSaleMenuBinding getSaleMenuBinding() {
        return saleMenuBinding;
    }

    private void notifyHeader() {
        int position = getPositionByType(TYPE_HEADER);
        if (position >= 0) notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return showList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundResource(R.color.user_row_background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(8);
        row.setLayoutParams(params);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        LinearLayout row = holder.row;
        row.removeAllViews();
        row.setMinimumHeight(position == getItemCount() - 1 ? contentHeight : 0);
        VipShowBean bean = showList.get(position);
        Object data = bean.getData();
        switch (bean.getType()) {
            case TYPE_HEADER:
                bindHeader(row, (VipClubBean) data);
                break;
            case TYPE_AD:
                for (VipAdInfoEntity.AdBean ad : (List<VipAdInfoEntity.AdBean>) data) {
                    ImageView picture = new ImageView(context);
                    picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    row.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(96)));
                    ImageLoader.loadWithPlaceholder(ad.getImage(), picture, R.mipmap.default_log);
                    picture.setOnClickListener(v -> open(ad.getLink()));
                }
                break;
            case TYPE_COUPON:
                title(row, "积分兑换优惠码");
                for (VipClubBean.CouponBean coupon : (List<VipClubBean.CouponBean>) data) {
                    line(row, coupon.getName() + "  " + coupon.getNeedPoint() + "积分兑换", R.color.es_red1)
                            .setOnClickListener(v -> {
                                if (listener != null) listener.onCouponClick(coupon);
                            });
                }
                break;
            case TYPE_PRIVILEGE:
                title(row, "会员权益");
                for (VipClubBean.PrivilegeBean privilege : (List<VipClubBean.PrivilegeBean>) data) {
                    line(row, privilege.getName(), R.color.dark).setOnClickListener(v -> {
                        if (listener != null) listener.onPrivilegeClick(privilege);
                    });
                }
                break;
            case TYPE_WELFARE:
                title(row, "新人福利");
                List<VipClubBean.MenuBean> menus = new ArrayList<>((List<VipClubBean.MenuBean>) data);
                RecyclerView tiles = new RecyclerView(context);
                tiles.setLayoutManager(new GridLayoutManager(context, menus.size() > 1 ? 2 : 1));
                NewWelfareAdapter welfareAdapter = new NewWelfareAdapter(menus);
                welfareAdapter.setOnItemClickListener((adapter, view, index) -> open(menus.get(index).getLink()));
                tiles.setAdapter(welfareAdapter);
                row.addView(tiles);
                break;
            case TYPE_WISH:
                title(row, "会员心愿");
                for (String wish : (List<String>) data) line(row, wish, R.color.font_sub);
                EditText input = new EditText(context);
                input.setHint("说说你的心愿");
                row.addView(input);
                Button add = new Button(context);
                add.setText("许愿");
                add.setOnClickListener(v -> {
                    if (listener != null && input.getText().length() > 0) listener.onAddWish(input.getText().toString());
                });
                row.addView(add);
                break;
            case TYPE_TASK:
                title(row, "会员任务");
                VipClubBean.TaskInfoBean tasks = (VipClubBean.TaskInfoBean) data;
                if (tasks.getTasks() != null) {
                    for (VipClubBean.TaskBean task : tasks.getTasks()) {
                        line(row, task.getName() + "  +" + task.getPoint() + "积分" + (task.isFinished() ? "  已完成" : ""), R.color.dark);
                    }
                }
                Button reload = new Button(context);
                reload.setText("刷新任务");
                reload.setOnClickListener(v -> {
                    if (listener != null) listener.onLoadTasks();
                });
                row.addView(reload);
                break;
            default:
                break;
        }
    }

    private void bindHeader(LinearLayout row, VipClubBean club) {
        TextView grade = line(row, TextUtils.isEmpty(club.getGradeName()) ? "普通会员" : club.getGradeName(), R.color.dark);
        grade.setTextSize(18);
        grade.setTypeface(Typeface.DEFAULT_BOLD);
        line(row, "积分 " + club.getPoints(), R.color.es_red1);
        if (gloryData != null) {
            line(row, gloryData.getLevelName() + "  " + gloryData.getDescription(), R.color.font_sub);
        }
        if (!TextUtils.isEmpty(medalLink)) {
            line(row, "我的勋章 >", R.color.dark).setOnClickListener(v -> open(medalLink));
        }
    }

    private void open(String link) {
        if (!TextUtils.isEmpty(link)) new Navigator.Builder().url(link).context(context).navigate();
    }

    private void title(LinearLayout row, String text) {
        TextView title = line(row, text, R.color.dark);
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private TextView line(LinearLayout row, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(context.getResources().getColor(color));
        view.setTextSize(15);
        view.setPadding(0, dp(6), 0, dp(6));
        row.addView(view);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    public interface OnVipItemClickListener {
        void onCouponClick(VipClubBean.CouponBean coupon);

        void onPrivilegeClick(VipClubBean.PrivilegeBean vipPrivilege);

        void onAddWish(String icon);

        void onLoadTasks();
    }
}

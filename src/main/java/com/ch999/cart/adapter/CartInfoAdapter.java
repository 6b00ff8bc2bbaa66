/*
 * Picks a layout from each row's style and binds it. Styles 6 and 7 inflate one product row per
 * product into the group, style 3 is a grid cell, and every other style shares a simple
 * text-and-image layout. Group and product binding read the mode from topRightText, so the label
 * passed to updateData decides whether cleared rows show check boxes and whether choice tags
 * respond to taps. Count and spec taps go straight to the presenter. Choice taps set the
 * fragment's cartId and then go through CommitListener. While fling is true, images are cleared
 * instead of loaded.
 */
package com.ch999.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartPresenter;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.DiyBasketData;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.util.ProductJumpUtil;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.List;

/**
 * The cart list: one row per CartStyleBean. A group row (style 6, or 7 once cleared) holds its
 * product rows with their check box, spec, price and count buttons; ticking posts bus action 0 (a
 * product) or 1 (a group) with content "1" or "0", which the cart page handles. The rows are the
 * page's own list: the page changes its 装机清单 row in place and tells the adapter.
 */
public class CartInfoAdapter extends RecyclerView.Adapter<CartInfoAdapter.Holder> {
    /**
     * The page's own list object. appendData adds into it, so the page sees the new rows too.
     */
    private List<CartStyleBean> data;
    private final Context context;
    private final CartInfoFragment fragment;
    private final CartPresenter presenter;
    private String topRightText;
    /**
     * The number of RecyclerView positions before this adapter's rows, subtracted when mapping a
     * grid position to a data index.
     */
    private int headerCount;
    /**
     * While true, loadImage clears each image instead of loading it.
     */
    private boolean fling;
    private CommitListener commitListener;

    public CartInfoAdapter(List<CartStyleBean> data, Context context, Object loadingDialog, CartInfoFragment fragment,
                           CartPresenter presenter, String topRightText, boolean fling) {
        this.data = data;
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
        this.topRightText = topRightText;
        this.fling = fling;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /** topRightText is the page's mode label: "管理" in normal mode, "完成" in manage mode. */
    public void updateData(List<CartStyleBean> data, String topRightText) {
        this.data = data;
        this.topRightText = topRightText;
        notifyDataSetChanged();
    }

    public void appendData(List<CartStyleBean> more) {
        // Inserts after the current last row. For example, 10 rows plus 4 more notifies positions
        // 10 to 13.
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** A countdown tick: the group rows redraw. */
    public void notifyTimeChanged() {
        // Only style 6 rows redraw. Cleared groups, style 7, are skipped.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStyle() == 6) {
                notifyItemChanged(i);
            }
        }
    }

    public boolean isFling() {
        return fling;
    }

    public void setFling(boolean fling) {
        this.fling = fling;
    }

    /**
     * Manage mode is known only from the label text. Any other label, null included, counts as
     * normal mode.
     */
    private boolean isManageMode() {
        return "完成".equals(topRightText);
    }

    /** A bottom sheet as wide as given, holding view; it shows at once. */
    public BottomDialog createBottomDialog(Activity activity, int width, View view) {
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setCustomView(view);
        dialog.setWidth(width);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        dialog.show();
        return dialog;
    }

    @Override
    public int getItemViewType(int position) {
        // The style itself is the view type, so creating and binding switch on the same values.
        return data.get(position).getStyle();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows come first. For example, with headerCount 1, position 5 is data
                    // index 4. Only style 3 takes a single span; every other row, headers
                    // included, spans the full width.
                    int index = position - headerCount;
                    boolean goods = index >= 0 && index < data.size() && data.get(index).getStyle() == 3;
                    return goods ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        // Styles 6 and 7 share the group layout and style 3 gets the recommend cell. Every other
        // style, known or not, uses the simple layout that bindSimple expects.
        switch (viewType) {
            case 6:
            case 7:
                layout = R.layout.item_cart_group;
                break;
            case 3:
                layout = R.layout.item_cart_recommend;
                break;
            default:
                layout = R.layout.item_cart_simple;
        }
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CartStyleBean bean = data.get(position);
        Object object = bean.getObject();
        switch (bean.getStyle()) {
            case 6:
            case 7:
                // Style 7 marks the group as cleared, which changes its title, check boxes and
                // buttons.
                bindGroup(holder.itemView, (CartListData.CartBean) object, bean.getStyle() == 7);
                break;
            case 3:
                RecommendProductBean.ListBean goods = (RecommendProductBean.ListBean) object;
                ((TextView) holder.itemView.findViewById(R.id.tv_recommend_name)).setText(goods.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_recommend_price)).setText("¥" + goods.getPrice());
                loadImage(goods.getImagePath(), holder.itemView.findViewById(R.id.iv_recommend_img));
                holder.itemView.setOnClickListener(v -> ProductJumpUtil.toProductDetail(context, goods.getPpid(), false));
                break;
            case 2:
                bindSimple(holder.itemView, "购物车空空如也，去逛逛吧~", null);
                break;
            case 8:
                bindSimple(holder.itemView, null, ((AdBean.InfoBean) object).getImagePath());
                break;
            case 4:
                bindSimple(holder.itemView, "为你推荐", (String) object);
                break;
            case 1:
                bindSimple(holder.itemView, "DIY装机清单(" + ((DiyBasketData) object).getCount() + ")", null);
                break;
            default:
                // An unlisted style hides both the text and the image.
                bindSimple(holder.itemView, null, null);
        }
    }

    private void bindSimple(View itemView, String text, String image) {
        TextView textView = itemView.findViewById(R.id.tv_cart_simple);
        // Null text hides the text view. A null or empty image hides the image view, and loadImage
        // still clears it.
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
        ImageView imageView = itemView.findViewById(R.id.iv_cart_simple);
        imageView.setVisibility(image == null || image.isEmpty() ? View.GONE : View.VISIBLE);
        loadImage(image, imageView);
    }

    private void loadImage(String url, ImageView imageView) {
        // Clears the image while flinging or when there is no url, so a recycled view doesn't keep
        // another row's picture.
        if (!fling && url != null && !url.isEmpty()) {
            ImageLoader.load(url, imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private void bindGroup(View itemView, CartListData.CartBean cartBean, boolean cleared) {
        boolean manage = isManageMode();
        ImageView groupCheck = itemView.findViewById(R.id.iv_group_check);
        // getChecked 1 means checked. The tap asks for the opposite state: "0" when the group is
        // checked, "1" otherwise.
        groupCheck.setImageResource(cartBean.getChecked() == 1 ? R.mipmap.icon_check_true_cart : R.mipmap.icon_check_false_cart);
        // Cleared groups show their check box only in manage mode. INVISIBLE keeps the row's
        // layout from shifting.
        groupCheck.setVisibility(!cleared || manage ? View.VISIBLE : View.INVISIBLE);
        groupCheck.setOnClickListener(v -> postCheck(1, cartBean.getChecked() == 1 ? "0" : "1", cartBean));
        TextView title = itemView.findViewById(R.id.tv_group_title);
        String groupTitle = cartBean.getGroupType().getTitle();
        // A cleared group always shows 失效商品 as its title; a null title shows as empty.
        title.setText(cleared ? "失效商品" : groupTitle == null ? "" : groupTitle);
        TextView total = itemView.findViewById(R.id.tv_group_total);
        String totalPrice = cartBean.getTotalArrivalPrice();
        // A null or empty total shows nothing. For example, "99.00" shows as 小计：¥99.00.
        total.setText(totalPrice == null || totalPrice.isEmpty() ? "" : "小计：¥" + totalPrice);

        LinearLayout products = itemView.findViewById(R.id.ll_products);
        // Product rows are rebuilt on every bind because a recycled view may still hold another
        // group's rows.
        products.removeAllViews();
        for (CartListData.CartBean.ProductBean product : cartBean.getProduct()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_cart_product, products, false);
            bindProduct(row, cartBean, product, cleared, manage);
            products.addView(row);
        }
    }

    private void bindProduct(View row, CartListData.CartBean cartBean, CartListData.CartBean.ProductBean product,
                             boolean cleared, boolean manage) {
        ImageView check = row.findViewById(R.id.iv_product_check);
        check.setImageResource(product.isDefaultSelected() ? R.mipmap.icon_check_true_cart : R.mipmap.icon_check_false_cart);
        check.setVisibility(!cleared || manage ? View.VISIBLE : View.INVISIBLE);
        // Posts action 0 with the opposite of the product's current selection.
        check.setOnClickListener(v -> postCheck(0, product.isDefaultSelected() ? "0" : "1", product));
        loadImage(product.getImagePath(), row.findViewById(R.id.iv_product_img));
        ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.getName());
        TextView spec = row.findViewById(R.id.tv_product_spec);
        spec.setText(product.getSpec());
        spec.setVisibility(product.getSpec() == null || product.getSpec().isEmpty() ? View.GONE : View.VISIBLE);
        String arrival = product.getSelectArrivalPrice();
        ((TextView) row.findViewById(R.id.tv_product_price)).setText(
                arrival == null || arrival.isEmpty() ? "¥" + product.getPrice() : arrival);
        TextView count = row.findViewById(R.id.tv_product_count);
        count.setText(String.valueOf(product.getCount()));
        View minus = row.findViewById(R.id.btn_count_minus);
        View plus = row.findViewById(R.id.btn_count_plus);
        // Minus is disabled at a count of 1, so taps here never ask for less than 1. Cleared rows
        // disable both buttons.
        minus.setEnabled(!cleared && product.getCount() > 1);
        plus.setEnabled(!cleared);
        if (!cleared) {
            // The group row's index in data, found by the identity of its CartBean. It is -1 when
            // the group isn't found.
            int position = data.indexOf(findStyle(cartBean));
            spec.setOnClickListener(v -> presenter.openSpec(context, position, product));
            // The new count is the current count minus or plus one. The presenter makes the
            // change; this row doesn't update itself.
            minus.setOnClickListener(v -> presenter.updateCount(context, product, product.getCount() - 1));
            plus.setOnClickListener(v -> presenter.updateCount(context, product, product.getCount() + 1));
        }
        // Choices are locked for cleared rows and in manage mode.
        bindChoices(row.findViewById(R.id.ll_product_choices), product, cleared || manage);
    }

    /** The row's services and packings as tags; a tap commits the other choice for this row's basket. */
    private void bindChoices(LinearLayout choices, CartListData.CartBean.ProductBean product, boolean locked) {
        choices.removeAllViews();
        for (CartListData.CartBean.ProductBean.ServiceBean service : product.getService()) {
            // Each SKU of every service becomes its own tag.
            for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean sku : service.getSku()) {
                addChoice(choices, sku.getName(), sku.isIsBought(), locked, product.getBasketId(), () -> {
                    ServiceData data = new ServiceData();
                    data.ppid = product.getPpid();
                    data.serviceId = sku.getPpid();
                    data.count = product.getCount();
                    // Sends the product's ppid, the SKU's ppid as serviceId, and the row's count.
                    commitListener.onCommitSerciceEvent(data);
                });
            }
        }
        for (CartListData.CartBean.ProductBean.PackingBean packing : product.getPacking()) {
            addChoice(choices, packing.getName(), packing.isIsBought(), locked, product.getBasketId(), () -> {
                PackingData data = new PackingData();
                data.ppid = product.getPpid();
                data.packingId = packing.getId();
                data.count = product.getCount();
                data.price = packing.getPrice();
                // Asks for the opposite of the current state, so tapping a bought packing asks to
                // remove it.
                data.checked = !packing.isIsBought();
                commitListener.onCommitPackingEvent(data);
            });
        }
        // Hidden when the product has neither services nor packings.
        choices.setVisibility(choices.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void addChoice(LinearLayout choices, String name, boolean chosen, boolean locked, int basketId, Runnable commit) {
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_cart_product_choice, choices, false);
        tag.setText(chosen ? "✓" + name : name);
        tag.setSelected(chosen);
        // When locked, or with no listener set, the tag is shown but has no click action.
        if (!locked && commitListener != null) {
            tag.setOnClickListener(v -> {
                // The basket id is written to the fragment before the commit runs, so the fragment
                // holds it during the commit.
                fragment.cartId = basketId;
                commit.run();
            });
        }
        choices.addView(tag);
    }

    private CartStyleBean findStyle(CartListData.CartBean cartBean) {
        for (CartStyleBean bean : data) {
            // Matches by identity, so only the very same CartBean object counts.
            if (bean.getObject() == cartBean) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Action 1 with a CartBean is a group tick and action 0 with a ProductBean is a product tick.
     * The content is the state being asked for.
     */
    private static void postCheck(int action, String content, Object object) {
        BusEvent event = new BusEvent();
        event.setAction(action);
        event.setContent(content);
        event.setObject(object);
        BusProvider.getInstance().post(event);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Commits of a row's packing and service choices, handed to the cart page's presenter. */
    public interface CommitListener {
        void onCommitPackingEvent(PackingData data);

        void onCommitSerciceEvent(ServiceData data);
    }

    public static class PackingData {
        public int ppid;
        public int packingId;
        public int count;
        public String price;
        public String skuId;
        public boolean checked;
    }

    public static class ServiceData {
        public int ppid;
        public int serviceId;
        public int count;
    }
}

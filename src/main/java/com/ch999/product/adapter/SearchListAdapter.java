package com.ch999.product.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.ProductJumpUtil;
import com.ch999.jiujibase.util.RouterUtil;
import com.ch999.product.R;
import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.ProducListSearchEntity.ProductBean.PorductListEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;
import com.ch999.product.helper.ScreeningListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scorpio.mylib.utils.ImageLoader;

import product.search.display.HomeSearchCollapseKt;
import product.search.display.HomeSearchTagKt;
import product.search.display.ProductNameColorKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The search result list: products as rows (list style) or cards (grid style), with the adverts
 * and a hot-rank board placed between them, headers and footers, and paging.
 */
public class SearchListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_ADVERT = 2;
    private static final int TYPE_RANK = 3;

    /** What the list's rows hand back to the screen. */
    public interface ItemCallback {
        void onCategoryChanged(int cateId, boolean refreshFilter);
    }

    protected String searchType;
    protected final ItemCallback itemCallback;
    private RecyclerView recyclerView;
    private final List<PorductListEntity> products = new ArrayList<>();
    private List<SearchAdvertiseBean> advertiseList = new ArrayList<>();
    private List<StockShopBean.StockShop> stockShops = new ArrayList<>();
    private List<ProductImageMarkBean> imageMarks = new ArrayList<>();
    private ScreeningListener screeningListener;
    private boolean hasMore;
    private boolean guessLike;

    public SearchListAdapter(String searchType, ItemCallback itemCallback) {
        super(R.layout.item_search_product_linear, new ArrayList<>());
        this.searchType = searchType;
        this.itemCallback = itemCallback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setScreeningListener(ScreeningListener screeningListener) {
        this.screeningListener = screeningListener;
    }

    public ScreeningListener getScreeningListener() {
        return screeningListener;
    }

    public boolean isLinearLayout() {
        return recyclerView == null || !(recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager().getClass() != LinearLayoutManager.class);
    }

    /** Rows are inflated again for the other style. */
    public void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null) return;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    public void setFooterEnabled(boolean enabled) {
        getLoadMoreModule().setEnableLoadMore(enabled && hasMore);
    }

    public void setPageState(boolean hasMore, boolean guessLike) {
        this.hasMore = hasMore;
        this.guessLike = guessLike;
    }

    public boolean isGuessLike() {
        return guessLike;
    }

    public int getProductCount() {
        return products.size();
    }

    public List<PorductListEntity> getProductList() {
        return products;
    }

    /** Page one: the products with the adverts put at their positions. */
    public void setProducts(List<PorductListEntity> list) {
        products.clear();
        products.addAll(list);
        List<Object> rows = new ArrayList<>(getData());
        rows.addAll(list);
        for (SearchAdvertiseBean advert : advertiseList) {
            rows.add(Math.min(Math.max(advert.getPosition(), 0), rows.size()), advert);
        }
        setList(rows);
    }

    /** A later page: its products go after the others. */
    @Override
    public void addData(@NonNull Collection<?> newData) {
        for (Object item : newData) {
            if (item instanceof PorductListEntity) products.add((PorductListEntity) item);
        }
        super.addData(newData);
    }

    /** Drops the rows of the last page one (rank board), before the new page one comes. */
    public void clearAttachedData() {
        products.clear();
        setList(new ArrayList<>());
    }

    public void insertLeaderBoard(int type, int position, LeaderBoard leaderBoard, boolean refresh) {
        getData().add(Math.min(position, getData().size()), leaderBoard);
        if (refresh) notifyDataSetChanged();
    }

    public void setAdvertiseList(List<SearchAdvertiseBean> advertiseList) {
        this.advertiseList = advertiseList == null ? new ArrayList<>() : advertiseList;
    }

    public void setStockShops(List<StockShopBean.StockShop> stockShops) {
        this.stockShops = stockShops == null ? new ArrayList<>() : stockShops;
        for (PorductListEntity product : products) {
            for (StockShopBean.StockShop stock : this.stockShops) {
                if (stock.getPpid() == product.getPpid()) product.setStockText(stock.getText());
            }
        }
        notifyDataSetChanged();
    }

    public void setImageMarks(List<ProductImageMarkBean> imageMarks) {
        this.imageMarks = imageMarks == null ? new ArrayList<>() : imageMarks;
        notifyDataSetChanged();
    }

    public void updateProductStatus(List<PorductListEntity.ProductStatusBean> list) {
        if (list == null) return;
        for (PorductListEntity product : products) {
            for (PorductListEntity.ProductStatusBean status : list) {
                if (status.getId() == product.getId()) product.setSoldFlag(status.isSoldFlag());
            }
        }
        notifyDataSetChanged();
    }

    public void updateSpecialPrices(List<SpaciaPriceEntity> list) {
        if (list == null) return;
        for (PorductListEntity product : products) {
            for (SpaciaPriceEntity price : list) {
                if (price.getPpid() == product.getPpid()) product.setPrice(price.getPrice());
            }
        }
        notifyDataSetChanged();
    }

    /** Fresh stock texts for the listed products, matched by id. */
    public void updateProducts(List<PorductListEntity> list) {
        if (list == null) return;
        for (PorductListEntity product : products) {
            for (PorductListEntity updated : list) {
                if (updated.getId() == product.getId() && updated.getPpid() == product.getPpid()) {
                    product.setStockText(updated.getStockText());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = getData().get(position);
        if (item instanceof SearchAdvertiseBean) return TYPE_ADVERT;
        if (item instanceof LeaderBoard) return TYPE_RANK;
        return TYPE_PRODUCT;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADVERT ? R.layout.item_search_list_adv
                : viewType == TYPE_RANK ? R.layout.item_search_list_rank
                : isLinearLayout() ? R.layout.item_search_product_linear : R.layout.item_search_product_grid;
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        if (item instanceof SearchAdvertiseBean) {
            SearchAdvertiseBean advert = (SearchAdvertiseBean) item;
            ImageLoader.load(isLinearLayout() ? advert.getMcrossImage() : advert.getMverticalImage(), holder.getView(R.id.iv_adv));
            holder.itemView.setOnClickListener(v -> RouterUtil.openUrl(getContext(), advert.getLink()));
        } else if (item instanceof LeaderBoard) {
            LeaderBoard board = (LeaderBoard) item;
            holder.setText(R.id.tv_rank_name, board.getName());
            holder.itemView.setOnClickListener(v -> RouterUtil.openUrl(getContext(), board.getMoreLink()));
        } else {
            PorductListEntity product = (PorductListEntity) item;
            // Name and colour as one name; a collapsed title or content (tag and stock) line is not drawn.
            holder.setText(R.id.tv_name, ProductNameColorKt.nameAndColorText(product));
            holder.setGone(R.id.tv_name, !HomeSearchCollapseKt.getTitleShown(product));
            holder.setText(R.id.tv_price, "¥" + product.getPrice());
            holder.setText(R.id.tv_stock, product.isSoldFlag() ? "已售出" : TextUtils.isEmpty(product.getStockText()) ? "" : product.getStockText());
            holder.setGone(R.id.tv_stock, !HomeSearchCollapseKt.getContentShown(product));
            holder.setGone(R.id.tv_tag, TextUtils.isEmpty(product.getTag()) || !HomeSearchCollapseKt.getContentShown(product));
            holder.setText(R.id.tv_tag, product.getTag());
            holder.getView(R.id.tv_tag).setEnabled(!HomeSearchTagKt.isTagDisabled(product));
            ImageView image = holder.getView(R.id.iv_product);
            // A product without a picture shows the placeholder; no load is started for an empty address.
            ImageLoader.loadImage(TextUtils.isEmpty(product.getImagePath()) ? null : product.getImagePath(), image, R.mipmap.default_log);
            holder.itemView.setOnClickListener(v -> ProductJumpUtil.toProductDetail(getContext(), product.getPpid(), false));
        }
    }
}

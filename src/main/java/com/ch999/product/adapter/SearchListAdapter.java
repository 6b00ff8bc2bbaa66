/*
 * Builds one mixed list for a RecyclerView from search results: product entries shown as list rows
 * or grid cards, plus adverts and page one's own rows, which are kept with their positions and
 * inserted whenever page one is set. The product entries are also kept in their own list, in
 * order, so the update methods can patch stock text, sold flag and price in place and then redraw.
 * Rows that are not products are bound by SearchListAdapterHelper, which asks isLinearLayout for
 * the style, and each row's view type comes from its item's class. Call setPageState before
 * setFooterEnabled, clearAttachedData before the next setProducts, and addData for later pages.
 */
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
import com.ch999.product.R;
import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.ProducListSearchEntity.ProductBean;
import com.ch999.product.data.ProducListSearchEntity.ProductBean.PorductListEntity;
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean.ValueBean;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.data.StockShopBean;
import com.ch999.product.helper.ScreeningListener;
import com.ch999.product.helper.SearchListAdapterHelper;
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
 * The search result list: products as rows (list style) or cards (grid style), with page one's own
 * rows placed between them (adverts, hot-rank board, level conditions, featured parameters, bargain
 * products; SearchListAdapterHelper draws them), headers and footers, and paging.
 */
public class SearchListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    /**
     * View type ids chosen in getDefItemViewType; TYPE_PRODUCT is the fallback for any item of an
     * unmatched class.
     */
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_ADVERT = 2;
    private static final int TYPE_RANK = 3;
    private static final int TYPE_CONDITION = 4;
    private static final int TYPE_FEATURED = 5;
    private static final int TYPE_BARGAIN = 6;

    /** A row of screening values: the level conditions, or the featured parameters. */
    public static final class ScreeningRow {
        /**
         * Picks both the view type (TYPE_FEATURED or TYPE_CONDITION) and which helper binder fills
         * the row.
         */
        final boolean featured;
        final List<ValueBean> values;

        public ScreeningRow(boolean featured, List<ValueBean> values) {
            this.featured = featured;
            this.values = values;
        }
    }

    /** What the list's rows hand back to the screen. */
    public interface ItemCallback {
        void onCategoryChanged(int cateId, boolean refreshFilter);
    }

    protected String searchType;
    protected final ItemCallback itemCallback;
    /**
     * Set only in onAttachedToRecyclerView; until then isLinearLayout reports list style and
     * switchLayoutManager does nothing.
     */
    private RecyclerView recyclerView;
    /**
     * The product entries of the shown list, in the same order, without adverts or attached rows;
     * the update methods and getProductCount read this list, not getData().
     */
    private final List<PorductListEntity> products = new ArrayList<>();
    private List<SearchAdvertiseBean> advertiseList = new ArrayList<>();
    private List<StockShopBean.StockShop> stockShops = new ArrayList<>();
    private List<ProductImageMarkBean> imageMarks = new ArrayList<>();
    private ScreeningListener screeningListener;
    /**
     * The helper receives a reference to isLinearLayout rather than a fixed flag, so it sees the
     * current style each time it binds.
     */
    private final SearchListAdapterHelper rowHelper = new SearchListAdapterHelper(this::isLinearLayout);
    /** Page one's own rows with their positions, put between the products as they come. */
    private final List<Object[]> attachedRows = new ArrayList<>();
    /**
     * Set only through setPageState; setFooterEnabled turns load-more on only while this is true.
     */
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
        // Kept so the style can be read from the layout manager and so switchLayoutManager can
        // swap it.
        this.recyclerView = recyclerView;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setScreeningListener(ScreeningListener screeningListener) {
        this.screeningListener = screeningListener;
        // The same listener is given to the row helper, so screening rows bound by it report to
        // the screen.
        rowHelper.setOnSearchListener(screeningListener);
    }

    public ScreeningListener getScreeningListener() {
        return screeningListener;
    }

    /**
     * The class is compared exactly, so a subclass such as GridLayoutManager counts as grid style.
     * Without a RecyclerView or a layout manager, the result is list style.
     */
    public boolean isLinearLayout() {
        return recyclerView == null || !(recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager().getClass() != LinearLayoutManager.class);
    }

    /** Rows are inflated again for the other style. */
    public void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null) return;
        // The layout manager is set first, so isLinearLayout already reports the new style when
        // the new adapter hook inflates rows.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    public void setFooterEnabled(boolean enabled) {
        // Load-more stays off unless both the caller enables it and the last setPageState said
        // more pages exist; for example, enabled true with hasMore false gives no footer.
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

    /** Page one: the products with the adverts and the rows attached so far put at their positions. */
    public void setProducts(List<PorductListEntity> list) {
        // The products list is refilled before the rows are built; setAdvertiseList depends on
        // this when it passes a copy.
        products.clear();
        products.addAll(list);
        List<Object> rows = new ArrayList<>(list);
        for (SearchAdvertiseBean advert : advertiseList) {
            // The position is clamped to 0..size, and each insert shifts later items. With 10
            // products, an advert at 3 lands at index 3, and one at 50 is appended at index 11.
            rows.add(Math.min(Math.max(advert.getPosition(), 0), rows.size()), advert);
        }
        for (Object[] row : attachedRows) {
            // Negative positions never reach this point because insertRow rejects them; positions
            // past the end go to the end.
            rows.add(Math.min((int) row[0], rows.size()), row[1]);
        }
        setList(rows);
    }

    /** A later page: its products go after the others. */
    @Override
    public void addData(@NonNull Collection<?> newData) {
        for (Object item : newData) {
            // Only product entries are mirrored into products; other items in the page are still
            // shown but escape the update methods.
            if (item instanceof PorductListEntity) products.add((PorductListEntity) item);
        }
        super.addData(newData);
    }

    /**
     * Drops the products and the hot-rank board of the last page one, before the new page one
     * comes; the layout's rows stay until clearLayoutRows (a style-only reload keeps them).
     */
    public void clearAttachedData() {
        products.clear();
        // Layout rows stay in attachedRows, so the next setProducts inserts them again at their
        // positions.
        attachedRows.removeIf(row -> row[1] instanceof LeaderBoard);
        setList(new ArrayList<>());
    }

    /** Drops the layout's rows (level conditions, featured parameters, bargain products). */
    public void clearLayoutRows() {
        attachedRows.removeIf(row -> !(row[1] instanceof LeaderBoard));
        // Edits the shown list in place without a notify call here, so the view shows the change
        // on its next refresh.
        getData().removeIf(row -> row instanceof ScreeningRow || row instanceof ProductBean);
    }

    public void insertLeaderBoard(int type, int position, LeaderBoard leaderBoard, boolean refresh) {
        insertRow(position, leaderBoard, refresh);
    }

    /**
     * Puts one of page one's own rows (a LeaderBoard, a ScreeningRow, or a ProductBean of bargain
     * products) at the position: at once when the products are listed, else when they come.
     */
    public void insertRow(int position, Object row, boolean refresh) {
        // Negative positions are dropped and not kept. A non-negative one is always recorded, so a
        // rebuild by setProducts (for example when adverts arrive) puts the row back; calling
        // twice records it twice.
        if (position < 0) return;
        attachedRows.add(new Object[]{position, row});
        if (products.isEmpty()) return;
        // With products already listed, the row goes in at once, clamped to the current size,
        // which counts any adverts and earlier rows.
        getData().add(Math.min(position, getData().size()), row);
        if (refresh) notifyDataSetChanged();
    }

    /**
     * Null becomes an empty list. The rebuild passes a copy because setProducts clears products
     * before adding the given list, so passing the list itself would leave it empty.
     */
    public void setAdvertiseList(List<SearchAdvertiseBean> advertiseList) {
        this.advertiseList = advertiseList == null ? new ArrayList<>() : advertiseList;
        // Adverts that come after the products are put between them at once.
        if (!products.isEmpty()) setProducts(new ArrayList<>(products));
    }

    public void setStockShops(List<StockShopBean.StockShop> stockShops) {
        this.stockShops = stockShops == null ? new ArrayList<>() : stockShops;
        // Each product is matched to stocks by ppid. The last matching stock wins, and products
        // with no match keep their old text.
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
        // Matched by id; only the sold flag is copied. Null input changes nothing and does not
        // redraw.
        for (PorductListEntity product : products) {
            for (PorductListEntity.ProductStatusBean status : list) {
                if (status.getId() == product.getId()) product.setSoldFlag(status.isSoldFlag());
            }
        }
        notifyDataSetChanged();
    }

    public void updateSpecialPrices(List<SpaciaPriceEntity> list) {
        if (list == null) return;
        // Matched by ppid; the last matching price wins.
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
                // Both id and ppid must match, and only the stock text is copied from the match.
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
        if (item instanceof ScreeningRow) return ((ScreeningRow) item).featured ? TYPE_FEATURED : TYPE_CONDITION;
        if (item instanceof ProductBean) return TYPE_BARGAIN;
        return TYPE_PRODUCT;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The product layout is chosen when a row is created, not when it is bound. That is why a
        // style change needs switchLayoutManager to recreate the rows.
        int layout = viewType == TYPE_ADVERT ? R.layout.item_product_search_list_adv_img
                : viewType == TYPE_RANK ? R.layout.item_search_hot_rank
                : viewType == TYPE_CONDITION ? R.layout.item_product_search_list_leveldesc
                : viewType == TYPE_FEATURED ? R.layout.item_product_search_list_featured
                : viewType == TYPE_BARGAIN ? R.layout.item_product_search_list_bargain
                : isLinearLayout() ? R.layout.item_search_product_linear : R.layout.item_search_product_grid;
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        if (item instanceof SearchAdvertiseBean) {
            rowHelper.bindAdvertItem(holder, isLinearLayout(), (SearchAdvertiseBean) item);
        } else if (item instanceof LeaderBoard) {
            rowHelper.fillLeaderBoard(holder, isLinearLayout(), (LeaderBoard) item);
        } else if (item instanceof ScreeningRow) {
            ScreeningRow row = (ScreeningRow) item;
            if (row.featured) rowHelper.bindSelectedParams(holder, row.values);
            else rowHelper.bindConditionItem(holder, row.values);
        } else if (item instanceof ProductBean) {
            rowHelper.bindBargainProduct(holder, (ProductBean) item);
        } else {
            // Any item not caught above is cast as a product, so an item of another class would
            // throw here.
            PorductListEntity product = (PorductListEntity) item;
            // Name and colour as one name; a collapsed title or content (tag and stock) line is not drawn.
            holder.setText(R.id.tv_name, ProductNameColorKt.nameAndColorText(product));
            holder.setGone(R.id.tv_name, !HomeSearchCollapseKt.getTitleShown(product));
            holder.setText(R.id.tv_price, "¥" + product.getPrice());
            // The sold flag takes priority over the stock text. A null or empty stock text becomes
            // an empty string.
            holder.setText(R.id.tv_stock, product.isSoldFlag() ? "已售出" : TextUtils.isEmpty(product.getStockText()) ? "" : product.getStockText());
            holder.setGone(R.id.tv_stock, !HomeSearchCollapseKt.getContentShown(product));
            // The tag is hidden when it is empty or when the content line is collapsed.
            holder.setGone(R.id.tv_tag, TextUtils.isEmpty(product.getTag()) || !HomeSearchCollapseKt.getContentShown(product));
            holder.setText(R.id.tv_tag, product.getTag());
            holder.getView(R.id.tv_tag).setEnabled(!HomeSearchTagKt.isTagDisabled(product));
            ImageView image = holder.getView(R.id.iv_product);
            // A product without a picture shows the placeholder; no load is started for an empty address.
            ImageLoader.loadImage(TextUtils.isEmpty(product.getImagePath()) ? null : product.getImagePath(), image, R.mipmap.default_log);
            // The click handler is set again at each bind, so a reused row opens the product it
            // now shows, keyed by ppid.
            holder.itemView.setOnClickListener(v -> ProductJumpUtil.toProductDetail(getContext(), product.getPpid(), false));
        }
    }
}

/*
 * Describes one page of the product list as a read-only tree of nested beans. The few setters let
 * the UI change things after loading: stock text, price and sold state on a row, and selection on
 * sort items and second-hand models. The page itself, every nested type and LeaderBoard all
 * implement Serializable. The whole page can therefore go through Java serialization as one object
 * graph, and any new nested field type must be Serializable too, or serialization fails with
 * NotSerializableException. Some getters return a fresh empty list in place of null, so loops need
 * no null check.
 */
package com.ch999.product.data;

import com.ch999.product.detail.staffmode.model.data.HomeSearchProductCollapsibleData;
import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData;
import com.ch999.product.detail.staffmode.model.data.ProductNameAndColor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the product list (search or category): products, sorts, screenings, categories,
 * search types, second-hand models and the blocks around the list.
 */
public class ProducListSearchEntity implements Serializable {
    private ProductBean product;
    private ArrayList<SortBean> sort;
    private ScreeningActivity screeningActivity;
    /**
     * A ranking block whose row position among the products is given by LayoutBean.
     */
    private LeaderBoard leaderboard;
    private LayoutBean layout;
    private boolean screeningSortFirst;
    /**
     * Search types are plain type/name pairs; the chosen type is matched by its int value.
     */
    private ArrayList<SearchTypes> searchTypes;
    private ArrayList<ScreeningBean> screening;
    /**
     * Second-hand model tree, three levels deep: category, brand and product, each with its own
     * selected flag.
     */
    private ArrayList<ModelListBean> modelList;
    private List<ImageScreenBean> imageScreen;
    private List<SecondDiscountGoodBean> secondDiscountGoods;
    private boolean feedbackWindowsDisplay;
    private Monopoly monopoly;
    private List<String> analyzer;
    private List<RecommendCateBean> recommendCate;
    private List<CateBean> cate;

    public ProductBean getProduct() { return product; }
    public ArrayList<SortBean> getSort() { return sort; }
    public ScreeningActivity getScreeningActivity() { return screeningActivity; }
    public LeaderBoard getLeaderboard() { return leaderboard; }
    public LayoutBean getLayout() { return layout; }
    public boolean isScreeningSortFirst() { return screeningSortFirst; }
    public ArrayList<SearchTypes> getSearchTypes() { return searchTypes; }
    /**
     * Never returns null: a missing list yields a new empty ArrayList, so items added to that
     * returned list are not kept on the entity.
     */
    public ArrayList<ScreeningBean> getScreening() { return screening == null ? new ArrayList<>() : screening; }
    public ArrayList<ModelListBean> getModelList() { return modelList; }
    public List<ImageScreenBean> getImageScreen() { return imageScreen; }
    public List<SecondDiscountGoodBean> getSecondDiscountGoods() { return secondDiscountGoods; }
    public boolean isFeedbackWindowsDisplay() { return feedbackWindowsDisplay; }
    public Monopoly getMonopoly() { return monopoly; }
    public List<String> getAnalyzer() { return analyzer; }
    public List<RecommendCateBean> getRecommendCate() { return recommendCate; }
    public List<CateBean> getCate() { return cate; }

    /** The brand store banner shown above the list. */
    public static class Monopoly implements Serializable {
        /**
         * The brand id is numeric while the follower count is text, shown as received.
         */
        private int brandId;
        private String brandStoreLink;
        private String banner;
        private String divisionLogo;
        private String careNum;
        private String description;
        private String name;

        public int getBrandId() { return brandId; }
        public String getBrandStoreLink() { return brandStoreLink; }
        public String getBanner() { return banner; }
        public String getDivisionLogo() { return divisionLogo; }
        public String getCareNum() { return careNum; }
        public String getDescription() { return description; }
        public String getName() { return name; }
    }

    /**
     * Paging values for the product rows; the same type also carries the bargain block in
     * LayoutBean, so both share the row shape.
     */
    public static class ProductBean implements Serializable {
        private int currentPage;
        private int totalPage;
        private int style;
        private boolean guessLike;
        private String noDataRecommendTip;
        /**
         * Rows are mutable after loading through their setters for price, stock text and sold
         * state; the other fields stay as received.
         */
        private ArrayList<PorductListEntity> porductList;

        public int getCurrentPage() { return currentPage; }
        public int getTotalPage() { return totalPage; }
        public int getStyle() { return style; }
        public boolean isGuessLike() { return guessLike; }
        public String getNoDataRecommendTip() { return noDataRecommendTip; }
        public ArrayList<PorductListEntity> getPorductList() { return porductList; }

        /**
         * Serves the name-and-color, tag and collapsible contracts of the staff search views; name
         * and color answer getProductName and getProductColor.
         */
        public static class PorductListEntity implements Serializable, ProductNameAndColor, HomeSearchTagData,
                HomeSearchProductCollapsibleData {
            /**
             * Two separate numbers: id is what ProductStatusBean's id carries, ppid identifies the
             * spec.
             */
            private int id;
            private int ppid;
            private String name;
            private String color;
            /**
             * The collapse flags are read only through the collapsible interface; nothing here
             * changes them.
             */
            private boolean titleCollapse;
            private boolean contentCollapse;
            private String price;
            private String imagePath;
            private String tag;
            private boolean soldFlag;
            private String stockText;

            public int getId() { return id; }
            public int getPpid() { return ppid; }
            public String getName() { return name; }
            public String getPrice() { return price; }
            public String getImagePath() { return imagePath; }
            public String getTag() { return tag; }
            public boolean isSoldFlag() { return soldFlag; }
            public String getStockText() { return stockText; }
            public void setStockText(String stockText) { this.stockText = stockText; }
            public void setPrice(String price) { this.price = price; }
            public void setSoldFlag(boolean soldFlag) { this.soldFlag = soldFlag; }
            @Override public String getProductName() { return name; }
            @Override public String getProductColor() { return color; }
            @Override public boolean isTitleCollapse() { return titleCollapse; }
            @Override public boolean isContentCollapse() { return contentCollapse; }

            /** The sale state of one second-hand product. */
            public static class ProductStatusBean implements Serializable {
                /**
                 * Pairs an id with a sold flag, matching the row's id and soldFlag fields.
                 */
                private int id;
                private boolean soldFlag;

                public int getId() { return id; }
                public boolean isSoldFlag() { return soldFlag; }
            }
        }
    }

    public static class ScreeningBean implements Serializable {
        private int id;
        private String name;
        /**
         * Set by the server; isSHModel also accepts a "机型" entry with no values.
         */
        private boolean shModel;
        private List<ValueBean> value;

        public int getId() { return id; }
        /**
         * String concatenation turns the int into decimal text, e.g. id 12 gives "12" and an unset
         * id gives "0".
         */
        public String getIdStr() { return "" + id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<ValueBean> getValue() { return value; }
        public void setValue(List<ValueBean> value) { this.value = value; }
        /** The "机型" entry of the second-hand list: it has no values of its own. */
        public boolean isSHModel() { return shModel || "机型".equals(name) && (value == null || value.isEmpty()); }

        public static class ValueBean implements Serializable {
            private String id;
            private String name;
            private String parentId;

            public ValueBean() {
            }

            /**
             * Leaves parentId null; getBean sets it separately when copying.
             */
            public ValueBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getParentId() { return parentId; }
            public void setParentId(String parentId) { this.parentId = parentId; }

            /**
             * Builds a new bean with the same id, name and parentId, so a later setter call on the
             * copy leaves the source unchanged; a null source throws NullPointerException.
             */
            public static ValueBean getBean(ValueBean source) {
                ValueBean copy = new ValueBean(source.id, source.name);
                copy.parentId = source.parentId;
                return copy;
            }
        }
    }

    /** The activity chip beside the filter bar. */
    public static class ScreeningActivity implements Serializable {
        private String frontText;
        private String backText;
        private String selectedImg;
        private boolean selected;

        /**
         * True only when both texts are null or empty; e.g. frontText "" with backText "x" gives
         * false, so the chip still shows.
         */
        public boolean isEmpty() { return (frontText == null || frontText.isEmpty()) && (backText == null || backText.isEmpty()); }
        public String getFrontText() { return frontText; }
        public String getBackText() { return backText; }
        public String getSelectedImg() { return selectedImg; }
        public boolean isSelected() { return selected; }
    }

    public static class SortBean implements Serializable {
        private List<ItemBean> item;

        public List<ItemBean> getItem() { return item; }

        public static class ItemBean implements Serializable {
            private int id;
            private String name;
            private String fullName;
            /**
             * Left as received; no method here reads or orders it.
             */
            private List<Integer> order;
            private boolean selected;

            public int getId() { return id; }
            public String getName() { return name; }
            /**
             * Falls back to name only when fullName is null; an empty fullName is returned as it
             * is.
             */
            public String getFullName() { return fullName == null ? name : fullName; }
            public List<Integer> getOrder() { return order; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }

    public static class ImageScreenBean implements Serializable {
        private int cid;
        private String name;
        private String image;
        /**
         * Reuses the screening value type, so a picture tile can act as a brand value and a
         * screening value.
         */
        private ScreeningBean.ValueBean brandValue;
        private ScreeningBean.ValueBean screntValue;

        public int getCid() { return cid; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public ScreeningBean.ValueBean getBrandValue() { return brandValue; }
        public ScreeningBean.ValueBean getScrentValue() { return screntValue; }
    }

    public static class SecondDiscountGoodBean implements Serializable {
        private int id;
        private String name;
        private String price;
        private String imagePath;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPrice() { return price; }
        public String getImagePath() { return imagePath; }
    }

    /** Where page one's own rows go between the products (-1: not shown), with their data. */
    public static class LayoutBean implements Serializable {
        /**
         * All positions start at -1, the not-shown value, so a layout built without them places
         * none of these rows.
         */
        private int leaderboardPosition = -1;
        private int conditionPosition = -1;
        private int featuredPosition = -1;
        private int bargainPosition = -1;
        private List<ScreeningBean.ValueBean> conditions;
        private List<ScreeningBean.ValueBean> featured;
        /**
         * A full ProductBean with its own paging, not just a row list.
         */
        private ProductBean bargain;

        public int getLeaderboardPosition() { return leaderboardPosition; }
        public int getConditionPosition() { return conditionPosition; }
        public int getFeaturedPosition() { return featuredPosition; }
        public int getBargainPosition() { return bargainPosition; }
        public List<ScreeningBean.ValueBean> getConditions() { return conditions; }
        public List<ScreeningBean.ValueBean> getFeatured() { return featured; }
        public ProductBean getBargain() { return bargain; }
    }

    public static class RecommendCateBean implements Serializable {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    public static class CateBean implements Serializable {
        private int id;
        private String name;
        /**
         * Starts true; setFirst is the only way this class changes it.
         */
        private boolean first = true;
        private List<ChildrenBean> children = new ArrayList<>();

        public int getId() { return id; }
        public String getName() { return name; }
        public boolean isFirst() { return first; }
        public void setFirst(boolean first) { this.first = first; }
        /**
         * Like the child getter, swaps a null list for a new empty one, so adding to that result
         * does not change the bean.
         */
        public List<ChildrenBean> getChildren() { return children == null ? new ArrayList<>() : children; }

        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;
            private int parentId;
            /**
             * Children nest with the same type, so the tree can be any depth.
             */
            private List<ChildrenBean> children = new ArrayList<>();

            /** The "all of the category" entry before its groups. */
            public static ChildrenBean all(int cateId, String name) {
                // The entry keeps id 0 and an empty child list and points back through parentId;
                // e.g. all(5, "All") gives id 0, name "All", parentId 5.
                ChildrenBean all = new ChildrenBean();
                all.name = name;
                all.parentId = cateId;
                return all;
            }

            public int getId() { return id; }
            public String getName() { return name; }
            public int getParentId() { return parentId; }
            public void setParentId(int parentId) { this.parentId = parentId; }
            public List<ChildrenBean> getChildren() { return children == null ? new ArrayList<>() : children; }
        }
    }

    /** The second-hand model tree: category, then brand, then product. */
    public static class ModelListBean implements Serializable {
        private int categoryId;
        private String categoryName;
        private boolean selected;
        /**
         * Starts empty, as do each brand's products and each product's pid list, so a tree level
         * built without data loops as empty.
         */
        private List<BrandsBean> brands = new ArrayList<>();

        public int getCategoryId() { return categoryId; }
        public String getCategoryName() { return categoryName; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public List<BrandsBean> getBrands() { return brands; }

        public static class BrandsBean implements Serializable {
            private int brandId;
            private String brandName;
            private boolean selected;
            private List<ProductsBean> products = new ArrayList<>();

            public int getBrandId() { return brandId; }
            public String getBrandName() { return brandName; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
            public List<ProductsBean> getProducts() { return products; }
            /** The products as the product column shows them. */
            public List<ProductsBean> getConvertedProducts() { return products; }

            public static class ProductsBean implements Serializable {
                private int hsproductid;
                private String pname;
                /**
                 * Starts at 1 for every product row; the class never changes it.
                 */
                private int itemType = 1;
                private boolean selected;
                /**
                 * Holds the pids as text.
                 */
                private List<String> pidList = new ArrayList<>();

                public int getHsproductid() { return hsproductid; }
                public String getPname() { return pname; }
                public int getItemType() { return itemType; }
                public boolean isSelected() { return selected; }
                public void setSelected(boolean selected) { this.selected = selected; }
                public List<String> getPidList() { return pidList; }
            }
        }
    }

    public static class SearchTypes implements Serializable {
        /**
         * The type is numeric and the name is display text.
         */
        private int type;
        private String name;

        public int getType() { return type; }
        public String getName() { return name; }
    }
}

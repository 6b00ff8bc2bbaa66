/*
 * Models the cart answer as nested groups: the top list holds CartBean groups, each with its
 * ProductBean rows, and each row carries its services, packing and settlement check. Most fields
 * come in from parsing and are only read. The setters let list code mark state after loading:
 * CartListHelper.prepareCart writes a group's checked value from its rows' defaultSelected flags,
 * and countSelected tallies those flags across all groups. The transient fields, availableProduct
 * and myCountdownStarTime, are left out of Java serialization.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.model.RecommendProductBean;

import java.util.ArrayList;
import java.util.List;

/** The server's cart: its groups of products, and the recommendations shown under them. */
public class CartListData {
    /**
     * Starts as an empty list, so iterating it, as countSelected does, needs no null check unless
     * parsing writes null.
     */
    private List<CartBean> cart = new ArrayList<>();
    private RecommendProductBean recommend;

    public List<CartBean> getCart() {
        return cart;
    }

    public RecommendProductBean getRecommend() {
        return recommend;
    }

    /** The basket id, ppid and count of a row that is deleted or moved to the favourites. */
    public static class CarPostBean {
        private int basketId;
        private int ppid;
        private int count;

        /**
         * Built by client code. The three ints are fixed once created, since there are no setters.
         */
        public CarPostBean(int basketId, int ppid, int count) {
            this.basketId = basketId;
            this.ppid = ppid;
            this.count = count;
        }

        public int getBasketId() {
            return basketId;
        }

        public int getPpid() {
            return ppid;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * One group of cart rows with its own tick, price-query flag and arrival totals.
     */
    public static class CartBean {
        private int id;
        /**
         * Kept as an int flag. In manage mode, prepareCart writes 1 when the group has rows and
         * every one is defaultSelected, otherwise 0. Rows selected as true, true, false give 0,
         * and an empty group also gets 0.
         */
        private int checked;
        private boolean isGroup;
        private boolean needQueryActivePrice;
        private GroupTypeBean groupType = new GroupTypeBean();
        private List<ProductBean> product = new ArrayList<>();
        /**
         * Has no default, so getAvailableProduct returns null until setAvailableProduct is called.
         */
        private transient List<ProductBean> availableProduct;
        /**
         * Totals kept as strings; their setters let them be replaced after the cart is parsed.
         */
        private String totalArrivalPrice;
        private String totalArrivalEconomize;

        public int getId() {
            return id;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public boolean isNeedQueryActivePrice() {
            return needQueryActivePrice;
        }

        public boolean isIsGroup() {
            return isGroup;
        }

        public GroupTypeBean getGroupType() {
            return groupType;
        }

        public List<ProductBean> getAvailableProduct() {
            return availableProduct;
        }

        public void setAvailableProduct(List<ProductBean> availableProduct) {
            this.availableProduct = availableProduct;
        }

        public String getTotalArrivalPrice() {
            return totalArrivalPrice;
        }

        public void setTotalArrivalPrice(String totalArrivalPrice) {
            this.totalArrivalPrice = totalArrivalPrice;
        }

        public String getTotalArrivalEconomize() {
            return totalArrivalEconomize;
        }

        public void setTotalArrivalEconomize(String totalArrivalEconomize) {
            this.totalArrivalEconomize = totalArrivalEconomize;
        }

        /**
         * The group's kind. cartGroupType is a string code, and clearFlag is a primitive that
         * reads false when absent.
         */
        public static class GroupTypeBean {
            private int id;
            private String title;
            private String cartGroupType;
            private boolean clearFlag;
            /**
             * Client-side start time with a setter and no getter in this class.
             */
            private transient long myCountdownStarTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCartGroupType() {
                return cartGroupType;
            }

            public boolean getClearFlag() {
                return clearFlag;
            }

            public void setMyCountdownStarTime(long myCountdownStarTime) {
                this.myCountdownStarTime = myCountdownStarTime;
            }
        }

        /**
         * One cart row. available defaults to true, so a row counts as usable unless the answer
         * sets it false.
         */
        public static class ProductBean {
            private int basketId;
            private int ppid;
            private int productId;
            private String name;
            private String imagePath;
            private String spec;
            private String price;
            private int count;
            private int qid;
            private int sourceType;
            private boolean available = true;
            private boolean oldMachine;
            private List<ServiceBean> service = new ArrayList<>();
            private List<PackingBean> packing = new ArrayList<>();
            private SettlementVerifyBean settlementVerify;
            /**
             * The tick read by prepareCart and countSelected. setDefaultSelected changes a single
             * row, so the group's checked value follows only when prepareCart runs again.
             */
            private boolean defaultSelected;
            /**
             * The row's own flag, separate from the group's needQueryActivePrice; only the row's
             * flag has a setter.
             */
            private boolean needQueryActivePrice;
            private int groupId;
            private String cartGroupType;
            private boolean showline;
            private String selectArrivalPrice;
            private String groupItemPrice;

            public int getBasketId() {
                return basketId;
            }

            /**
             * Builds a new one-element array on each call, holding just this row's basketId, so
             * changing the array does not change the row.
             */
            public int[] getBasketIds() {
                return new int[]{basketId};
            }

            public int getPpid() {
                return ppid;
            }

            public int getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getSpec() {
                return spec;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public int getQid() {
                return qid;
            }

            public int getSourceType() {
                return sourceType;
            }

            public boolean isAvailable() {
                return available;
            }

            public boolean isOldMachine() {
                return oldMachine;
            }

            public List<ServiceBean> getService() {
                return service;
            }

            public List<PackingBean> getPacking() {
                return packing;
            }

            public SettlementVerifyBean getSettlementVerify() {
                return settlementVerify;
            }

            public boolean isDefaultSelected() {
                return defaultSelected;
            }

            public void setDefaultSelected(boolean defaultSelected) {
                this.defaultSelected = defaultSelected;
            }

            public boolean getNeedQueryActivePrice() {
                return needQueryActivePrice;
            }

            public void setNeedQueryActivePrice(boolean needQueryActivePrice) {
                this.needQueryActivePrice = needQueryActivePrice;
            }

            public int getGroupId() {
                return groupId;
            }

            /**
             * groupId, cartGroupType, showline and groupItemPrice can be set on the row;
             * cartGroupType, showline and groupItemPrice have no getter in this class.
             */
            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setCartGroupType(String cartGroupType) {
                this.cartGroupType = cartGroupType;
            }

            public void setShowline(boolean showline) {
                this.showline = showline;
            }

            public String getSelectArrivalPrice() {
                return selectArrivalPrice;
            }

            public void setSelectArrivalPrice(String selectArrivalPrice) {
                this.selectArrivalPrice = selectArrivalPrice;
            }

            public void setGroupItemPrice(String groupItemPrice) {
                this.groupItemPrice = groupItemPrice;
            }

            /**
             * A row's settlementVerify starts null. When the object is present, its fields read
             * false and 0 if the answer omits them.
             */
            public static class SettlementVerifyBean {
                private boolean needVerify;
                private int verifyType;

                public boolean isNeedVerify() {
                    return needVerify;
                }

                public int getVerifyType() {
                    return verifyType;
                }
            }

            public static class PackingBean {
                private int id;
                private String name;
                private String price;
                private boolean isBought;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public boolean isIsBought() {
                    return isBought;
                }
            }

            /**
             * A service group with its name and its choices in sku, which starts empty.
             */
            public static class ServiceBean {
                private String name;
                private List<SkuBean> sku = new ArrayList<>();

                public String getName() {
                    return name;
                }

                public List<SkuBean> getSku() {
                    return sku;
                }

                /**
                 * One service choice with its ppid, its name and a bought flag that reads false
                 * when absent.
                 */
                public static class SkuBean {
                    private int ppid;
                    private String name;
                    private boolean isBought;

                    public int getPpid() {
                        return ppid;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isIsBought() {
                        return isBought;
                    }
                }
            }
        }
    }
}

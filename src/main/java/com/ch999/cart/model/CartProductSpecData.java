/*
 * Holds the spec-chooser payload for one product as plain fields with getters. Nested types cover
 * the related-product row, the spec groups, and the service groups with their options. Every list
 * starts as an empty ArrayList, so a getter returns an empty list rather than null unless
 * something replaces the field. Only serviceExpendState can be changed through a setter; the rest
 * is read-only from outside. OrderProductBean.ProductBean reuses PririlixServiceBean for a
 * product's services on the confirm page.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.data.ProductNewPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec chooser's data for one product: price, pictures, the sections to show (showKeys: spec,
 * service, packagesList, relation, config), the spec values, versions, services and packages.
 */
public class CartProductSpecData {
    private int ppid;
    private String imagePath;
    private List<String> pictures = new ArrayList<>();
    private List<ProductNewPackageBean> packagesItems = new ArrayList<>();
    private String price;
    private int sourceType;
    private String packageDescription;
    private String selectedSpec;
    private String config;
    private List<String> showKeys = new ArrayList<>();
    /**
     * transient keeps this out of Java serialization and out of Gson's default field mapping, so
     * it is never read from or written to the payload. It holds a state set through
     * setServiceExpendState and starts at 0.
     */
    private transient int serviceExpendState;
    private List<RelationBean> relation = new ArrayList<>();
    /**
     * Each entry is a titled group whose list holds the choosable values; those values carry diy
     * on top of the fields RelationBean has.
     */
    private List<SkuBean> sku = new ArrayList<>();
    private List<PririlixServiceBean> pririlixService = new ArrayList<>();

    public int getPpid() {
        return ppid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<ProductNewPackageBean> getPackagesItems() {
        return packagesItems;
    }

    public String getPrice() {
        return price;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getSelectedSpec() {
        return selectedSpec;
    }

    public String getConfig() {
        return config;
    }

    public List<String> getShowKeys() {
        return showKeys;
    }

    public int getServiceExpendState() {
        return serviceExpendState;
    }

    public void setServiceExpendState(int serviceExpendState) {
        this.serviceExpendState = serviceExpendState;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public List<PririlixServiceBean> getPririlixService() {
        return pririlixService;
    }

    public static class RelationBean {
        private int ppid;
        private String value;
        private boolean selected;
        /**
         * Starts true, so a relation entry counts as enabled unless something sets it to false.
         */
        private boolean enable = true;

        public int getPpid() {
            return ppid;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    public static class SkuBean {
        private String title;
        private List<ListBean> list = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int ppid;
            private String value;
            private boolean selected;
            /**
             * Same default as RelationBean.enable: a spec value is enabled unless something sets
             * it to false.
             */
            private boolean enable = true;
            private String diy;

            public int getPpid() {
                return ppid;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelected() {
                return selected;
            }

            public boolean isEnable() {
                return enable;
            }

            public String getDiy() {
                return diy;
            }
        }
    }

    public static class PririlixServiceBean {
        private String name;
        private String icon;
        private String serviceTitle;
        private String serviceLink;
        /**
         * Inside PririlixServiceBean the simple name SkuBean resolves to its own nested class, not
         * CartProductSpecData.SkuBean. This list therefore holds service options with name, price,
         * ppid and a bought flag, not titled spec groups.
         */
        private List<SkuBean> sku = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getServiceLink() {
            return serviceLink;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public static class SkuBean {
            private String name;
            private String price;
            private int ppid;
            private String remark;
            private String config;
            private boolean isBought;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getPpid() {
                return ppid;
            }

            public String getRemark() {
                return remark;
            }

            public String getConfig() {
                return config;
            }

            /**
             * The bought flag is read through isIsBought and is false when unset.
             */
            public boolean isIsBought() {
                return isBought;
            }
        }
    }
}

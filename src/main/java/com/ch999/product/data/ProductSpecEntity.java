package com.ch999.product.data;

import java.util.List;

/** Spec groups of a product (cc/products/changeSpec/v1), each a list of chips that name a ppid. */
public class ProductSpecEntity {
    public List<SkuBean> sku;

    public static class SkuBean {
        public String title;
        public List<ListBeanX> list;

        public static class ListBeanX {
            public int rank;
            public String value;
            public String standId;
            public String detailId;
            public List<String> tipsList;
            public int ppid;
            public boolean enable = true;
            public String tips;
            public boolean selected;
            public String diy;
        }
    }
}

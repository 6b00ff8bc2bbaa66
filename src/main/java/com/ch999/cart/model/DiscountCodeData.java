/*
 * Nests the codes one level down under data, which starts as an empty DataBean holding two empty
 * lists, so getData().getUsable() does not hit null unless a field is replaced. Each code keeps
 * price, limit and endTime as display strings, not numbers.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** The user's discount codes, split into the usable and the unusable ones. */
public class DiscountCodeData {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CodesBean> usable = new ArrayList<>();
        private List<CodesBean> unusable = new ArrayList<>();

        public List<CodesBean> getUsable() {
            return usable;
        }

        public List<CodesBean> getUnusable() {
            return unusable;
        }

        /**
         * One CodesBean type serves both lists, so moving a code between them needs no conversion.
         */
        public static class CodesBean {
            private String code;
            private String title;
            private String price;
            private String limit;
            private String endTime;
            private String reason;

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getLimit() {
                return limit;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}

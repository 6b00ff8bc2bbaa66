package com.ch999.order.model.bean;

import java.io.Serializable;

/** Order data shared between screens. */
public class OrderData {
    /** A staff member of an order, handed to the staff rankings. */
    public static class SubCh999UserListBean implements Serializable {
        private final int ch999_id;
        private final int job;

        public SubCh999UserListBean(int ch999Id, int job) {
            this.ch999_id = ch999Id;
            this.job = job;
        }

        public int getCh999_id() {
            return ch999_id;
        }

        public int getJob() {
            return job;
        }
    }
}

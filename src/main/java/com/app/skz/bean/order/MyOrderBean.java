/*
 * One page of the user's orders: a list of entries with the order number, type and status codes,
 * the price as a string, the source name and image, and the add time.
 */
package com.app.skz.bean.order;

import java.util.List;

public class MyOrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String order_sn;
        /**
         * Type and status are int codes that this class gives no meaning to, and they stay 0 when
         * never set.
         */
        private int order_type;
        private int order_status;
        private String order_price;
        private String sourceName;
        private String sourceImg;
        private String add_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getAdd_time() {
            return add_time;
        }

    }
}

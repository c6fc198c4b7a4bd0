/*
 * Holds one parsed page of courses: a list of entries, each with id, name, image, study count and
 * price, all kept as strings and exposed through getters only.
 */
package com.app.skz.bean;

import java.util.List;

public class ClassListBean {

    /**
     * Null until filled; nothing here creates an empty list, so callers must handle null before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String image;
        private String studyNum;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public String getPrice() {
            return price;
        }

    }
}

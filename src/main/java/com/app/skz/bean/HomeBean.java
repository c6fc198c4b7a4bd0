/*
 * Carries the home screen's data in four parts: banner entries with a file type and URL, course
 * cards, quick entries keyed by szt_first_id, and one cate pair of szt_third_id and name.
 * Everything is read through getters. There are no setters, so values arrive only through
 * deserialization or reflection.
 */
package com.app.skz.bean;

import java.util.List;

public class HomeBean {

    private List<BannerBean> banner;
    private List<CourseBean> course;
    private List<QuickBean> quick;
    /**
     * A single object, not a list, unlike the other three parts; it is null when absent.
     */
    private CateBean cate;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<QuickBean> getQuick() {
        return quick;
    }

    public CateBean getCate() {
        return cate;
    }

    public static class BannerBean {

        private String file_type;
        private String file_url;

        public String getFile_type() {
            return file_type;
        }

        public String getFile_url() {
            return file_url;
        }

    }

    public static class CourseBean {

        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

    }

    public static class QuickBean {

        /**
         * The same key name that CategoryPickTest passes to the category picker as an intent
         * extra.
         */
        private String szt_first_id;
        private String name;
        private String icon;

        public String getSzt_first_id() {
            return szt_first_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

    }

    public static class CateBean {

        private String szt_third_id;
        private String szt_third_name;

        public String getSzt_third_id() {
            return szt_third_id;
        }

        public String getSzt_third_name() {
            return szt_third_name;
        }

    }
}

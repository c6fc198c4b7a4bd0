/*
 * The detail of one class, with its teachers and a tree of sections. Each node in the tree has its
 * own children list and an icShow flag, the only value here that code can change after loading.
 */
package com.app.skz.bean;

import java.util.List;

public class ClassDetailBean {

    private String id;
    private String name;
    private String image;
    private String studyNum;
    private String price;
    private String brief;
    /**
     * This is an int flag rather than a boolean, so callers compare it against a number.
     */
    private int is_buy;
    private List<TeacherListBean> teacherList;
    private List<SectionListBean> sectionList;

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

    public String getBrief() {
        return brief;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }

    public static class TeacherListBean {

        private String name;

        public String getName() {
            return name;
        }

    }

    public static class SectionListBean {

        private String id;
        private String name;
        private String teaName;
        /**
         * This is the only field of the section with a setter, so a screen can toggle it after the
         * data has been loaded.
         */
        private boolean icShow;
        /**
         * Child nodes use ChildBean, which nests its own ChildBean list, so the tree can go to any
         * depth.
         */
        private List<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeaName() {
            return teaName;
        }

        public boolean isIcShow() {
            return icShow;
        }

        public void setIcShow(boolean icShow) {
            this.icShow = icShow;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private String id;
            private String name;
            /**
             * Has a setter like the section's flag, so each child node can be toggled separately.
             */
            private boolean icShow;
            /**
             * A child node holds a list of further ChildBean nodes.
             */
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isIcShow() {
                return icShow;
            }

            public void setIcShow(boolean icShow) {
                this.icShow = icShow;
            }

            public List<ChildBean> getChild() {
                return child;
            }

        }
    }
}

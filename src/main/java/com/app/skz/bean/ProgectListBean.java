/*
 * Describes a three-level category tree. This node has an id, a name and ChildBeanXX groups. Each
 * group has only a name and ChildBeanX entries. Each entry has an id, a name and ChildBean leaves
 * that carry an id and a name.
 */
package com.app.skz.bean;

import java.util.List;

public class ProgectListBean {

    private String id;
    private String name;
    private List<ChildBeanXX> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildBeanXX> getChild() {
        return child;
    }

    /**
     * Unlike the levels above and below it, this group carries no id, so it can be told apart only
     * by its name or its position.
     */
    public static class ChildBeanXX {

        private String name;
        private List<ChildBeanX> child;

        public String getName() {
            return name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public static class ChildBeanX {

            private String id;
            private String name;
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

            }
        }
    }
}

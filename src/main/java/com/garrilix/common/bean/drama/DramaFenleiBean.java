/*
 * fenlei_list has no default, so its getter returns null until the list is filled. Each Fenlei
 * pairs a name with an int id, the type getClassifyDramaList takes as classifyId.
 */
package com.garrilix.common.bean.drama;

import java.util.List;

/** The drama categories from the backend. */
public class DramaFenleiBean {
    private List<Fenlei> fenlei_list;

    public List<Fenlei> getFenlei_list() {
        return fenlei_list;
    }

    public static class Fenlei {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

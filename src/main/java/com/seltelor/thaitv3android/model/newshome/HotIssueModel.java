package com.seltelor.thaitv3android.model.newshome;

import java.util.List;

/** Hot issues: each links to a category, a news item, a program or a web page by its type. */
public class HotIssueModel {
    private List<Item> result;

    public List<Item> getResult() { return result; }

    public static class Item {
        private int type;
        /**
         * id is a String here, unlike the int ids elsewhere; a numeric JSON id still reads into it
         * as text.
         */
        private String id, name, link, permalink;

        public int getType() { return type; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getLink() { return link; }
        public String getPermalink() { return permalink; }
    }
}

/*
 * Reads the crown-star answer: data holds items, each pairing an artistId with a star count. The
 * id is camelCase here, unlike dara_id elsewhere, because the field names follow the JSON keys.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** The crown stars of the asked artists. */
public class ListStarModel {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private List<Item> items;

        public List<Item> getItems() { return items; }
    }

    public static class Item {
        private int artistId;
        private int star;

        public int getArtistId() { return artistId; }
        public int getStar() { return star; }
    }
}

package com.torsatix.app.model;

import java.util.List;

/**
 * One page of any paged list: the total count and this page's items.
 */
public class GoodsListModel<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}

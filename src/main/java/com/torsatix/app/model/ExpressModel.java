package com.torsatix.app.model;

import java.util.List;

/**
 * Logistics result; list holds the tracking entries.
 */
public class ExpressModel {
    private List<ExpressInfo> list;

    public List<ExpressInfo> getList() {
        return list;
    }
}

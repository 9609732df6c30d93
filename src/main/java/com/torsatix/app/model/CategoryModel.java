package com.torsatix.app.model;

import java.util.List;

/**
 * A node of the category tree; children holds the next level.
 */
public class CategoryModel {
    private String id;
    private String pid;
    private String name;
    private List<CategoryModel> children;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<CategoryModel> getChildren() {
        return children;
    }
}

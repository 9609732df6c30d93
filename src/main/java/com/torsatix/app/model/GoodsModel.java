/*
 * Holds one goods item with getters only, so nothing on the client changes it after parsing. Its
 * nested lists hold GoodsParameterModel, GoodsSpecModel and EvaluateModel, which are all
 * Serializable, so the whole item can be serialized with the line that carries it.
 */
package com.torsatix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item, as listed and as detailed. Serializable, because it travels inside
 * OrderGoodsBaseModel in Intent extras.
 */
public class GoodsModel implements Serializable {
    private String id;
    private String name;
    /**
     * price, sales, popularity, freight and evaluate_count are all strings, so callers must parse
     * them before doing arithmetic or comparing them as numbers.
     */
    private String price;
    private String surface_plot;
    private String sales;
    private String popularity;
    private String image;
    private String video;
    private String attribute;
    private String attribute_mean;
    private String specification_mean;
    private String freight;
    private String evaluate_count;
    /**
     * A primitive boolean, so it is false unless set; the getter is named isIs_collection because
     * of the is-prefix convention for booleans.
     */
    private boolean is_collection;
    /**
     * Ids of the first, second and third category levels the item sits under, each kept as a
     * string.
     */
    private String first_goods_category_id;
    private String second_goods_category_id;
    private String third_goods_category_id;
    private List<GoodsParameterModel> goodsParameter;
    /**
     * The specifications to choose from, each with its own id, name and price; OrderGoodsBaseModel
     * keeps the chosen one in goodsSpecification.
     */
    private List<GoodsSpecModel> goodsSpecification;
    private List<EvaluateModel> evaluate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSurface_plot() {
        return surface_plot;
    }

    public String getSales() {
        return sales;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAttribute_mean() {
        return attribute_mean;
    }

    public String getSpecification_mean() {
        return specification_mean;
    }

    public String getFreight() {
        return freight;
    }

    public String getEvaluate_count() {
        return evaluate_count;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public String getFirst_goods_category_id() {
        return first_goods_category_id;
    }

    public String getSecond_goods_category_id() {
        return second_goods_category_id;
    }

    public String getThird_goods_category_id() {
        return third_goods_category_id;
    }

    public List<GoodsParameterModel> getGoodsParameter() {
        return goodsParameter;
    }

    public List<GoodsSpecModel> getGoodsSpecification() {
        return goodsSpecification;
    }

    public List<EvaluateModel> getEvaluate() {
        return evaluate;
    }
}

/*
 * Groups the parts of a home screen payload: banner slides, categories, two separate goods lists
 * and a paged goods list. Each field is only stored and returned by plain accessors, so any part
 * left unset stays null rather than becoming an empty list.
 */
package com.torsatix.app.model;

import java.util.List;

public class HomeDataModel {
    private List<BannerModel> slideshow;
    private List<HomeCategoryModel> goods_category;
    private List<GoodsModel> recommend_hot;
    private List<GoodsModel> recommend_blast;
    /**
     * Unlike the plain lists above, this one is wrapped in GoodsListModel, here given GoodsModel
     * as its element type.
     */
    private GoodsListModel<GoodsModel> goods;

    public List<BannerModel> getSlideshow() {
        return slideshow;
    }

    public void setSlideshow(List<BannerModel> slideshow) {
        this.slideshow = slideshow;
    }

    public List<HomeCategoryModel> getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(List<HomeCategoryModel> goods_category) {
        this.goods_category = goods_category;
    }

    public List<GoodsModel> getRecommend_hot() {
        return recommend_hot;
    }

    public void setRecommend_hot(List<GoodsModel> recommend_hot) {
        this.recommend_hot = recommend_hot;
    }

    public List<GoodsModel> getRecommend_blast() {
        return recommend_blast;
    }

    public void setRecommend_blast(List<GoodsModel> recommend_blast) {
        this.recommend_blast = recommend_blast;
    }

    public GoodsListModel<GoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(GoodsListModel<GoodsModel> goods) {
        this.goods = goods;
    }
}

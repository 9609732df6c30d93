package com.torsatix.app.model;

import com.torsatix.app.data.PayMethod;

/**
 * One payment choice on the pay screen: icon, name and method.
 */
public class PayTypeModel {
    private int imgSrc;
    private String name;
    private PayMethod type;

    public PayTypeModel(int imgSrc, String name, PayMethod type) {
        this.imgSrc = imgSrc;
        this.name = name;
        this.type = type;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getName() {
        return name;
    }

    public PayMethod getType() {
        return type;
    }
}

/*
 * Static display helpers: they turn stored image paths into full URLs and map order and
 * after-sales status codes to labels and to the action buttons each status offers. Status lookups
 * use Java string switches, so a null status throws NullPointerException. An unrecognised status
 * yields an empty string or an empty list.
 */
package com.torsatix.app.utils;

import android.text.TextUtils;

import com.torsatix.app.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    //图片地址为全路径
    public static String getFullImgUrl(String imgPath){
        // Null or empty input returns an empty string rather than the bare root URL.
        if(TextUtils.isEmpty(imgPath))
            return "";

        String rootPath="https://img-bucket.example/";
        // Any path that already starts with http, including https, counts as absolute and is
        // returned unchanged.
        if(imgPath.startsWith("http")){
            return imgPath;
        }
        // Only one leading slash is removed, to avoid a double slash: "/img/a.png" becomes the
        // root plus "img/a.png", while "img/a.png" is appended as is.
        String path=rootPath+(imgPath.startsWith("/")?imgPath.replaceFirst("/",""):imgPath);
        return path;
    }

    public static String getOrderStatusStr(String status){
        String str="";
        switch (status){
            case Constants.ORDER_STATUS_PAYING:
               str="待付款";
                break;

            case Constants.ORDER_STATUS_SENDING:
                str="待发货";
                break;

            case Constants.ORDER_STATUS_RECEIVING:
                str="待收货";
                break;

            case Constants.ORDER_STATUS_EVALUATING:
                str="待评价";
                break;


            case Constants.ORDER_STATUS_FINISHED:
                str="已完成";
                break;


            case Constants.ORDER_STATUS_CANCEL:
                str="已取消";
                break;

            case Constants.ORDER_STATUS_SERVICING:
                str="申请售后";
                break;


        }

        return str;
    }

    /**
     * After-sales codes are the strings "0", "1" and "2"; any other code gives an empty label.
     */
    public static String getServiceOrderStatusStr(String status){
        String str="";
        switch (status){
            case "0":
                str="处理中";
                break;

            case "1":
                str="已退款";
                break;

            case "2":
                str="已驳回";
                break;


        }

        return str;
    }

    //获取订单操作列表
    public static List<String> getOrderOption(String status){
        List<String> list=new ArrayList<>();
        int state=-1;

        switch (status){

            case Constants.ORDER_STATUS_PAYING:
                state=0;
                break;

            case Constants.ORDER_STATUS_SENDING:
                state=1;
                break;

            case Constants.ORDER_STATUS_RECEIVING:
                state=2;
                break;

            case Constants.ORDER_STATUS_EVALUATING:
                state=3;
                break;


            case Constants.ORDER_STATUS_FINISHED:
                state=4;
                break;


            case Constants.ORDER_STATUS_CANCEL:
                state=5;
                break;

            case Constants.ORDER_STATUS_SERVICING:
                state=6;
                break;


        }

        switch (state){
            case 0:
                list.add("去付款");
                list.add("取消订单");
                break;

            case 1:
                list.add("提醒发货");
                list.add("申请售后");
                break;

            case 2:
                list.add("确认收货");
                list.add("查看物流");
                list.add("申请售后");
                break;

            case 3:
                list.add("去评价");
                list.add("查看物流");
                break;

            case 4:
                list.add("查看评价");
                list.add("查看物流");
                break;


        }


        return list;
    }

    //售后订单操作列表
    public static List<String> getServiceOrderOption(String status){
        List<String> list=new ArrayList<>();
        switch (status){
            case "0":
                list.add("取消售后");
                break;

            // For "1" the list has two entries, the first an empty string, so index 1 holds the
            // delete action.
            case "1":
                list.add("");
                list.add("删除记录");
                break;

            case "2":
                list.add("修改申请");
                list.add("取消售后");
                break;


        }


        return list;
    }


}

/*
 * Arithmetic helpers built on BigDecimal, used for ratios and page counts.
 */
package com.torsatix.app.utils;

import com.torsatix.app.data.Constants;

import java.math.BigDecimal;

public class CalculateUtils {

    //相除
    public static double divide(int n1,int n2){
        // A zero divisor returns 0 instead of throwing. Otherwise 1/3, for example, is rounded
        // half-up to ten places, giving 0.3333333333.
        if(n2==0){
            return 0;
        }
       double result=new BigDecimal(Double.toString(n1)).divide(new BigDecimal(Double.toString(n2)),10, BigDecimal.ROUND_HALF_UP).doubleValue();
       return result;
    }

    //根据条目数获取页面数
    public static int getPageCount(int itemCount){
        double pageCount=new BigDecimal(Double.toString(itemCount)).divide(new BigDecimal(Double.toString(Constants.PAGE_LIMIT))).doubleValue();
        return (int)Math.ceil(pageCount);
    }
}

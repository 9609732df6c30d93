/*
 * Builds the strings "0" through count-1 as placeholder items; a zero or negative count gives an
 * empty list.
 */
package com.torsatix.app.utils;

import java.util.ArrayList;
import java.util.List;

public class DebugUtils {

    //获取测试数据
    public static List<String> getTestList(int count){
        List<String> list=new ArrayList<>();
        for(int i=0;i<count;i++){
            list.add(i+"");
        }

        return list;
    }
}

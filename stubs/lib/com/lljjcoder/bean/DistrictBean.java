// Stand-in for the city picker library com.lljjcoder (not served by any registry here): a
// district chosen in CityPickerView, carrying only its name.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

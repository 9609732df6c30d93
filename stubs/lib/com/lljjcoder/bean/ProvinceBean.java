// Stand-in for the city picker library com.lljjcoder (not served by any registry here): a
// province chosen in CityPickerView, carrying only its name.
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

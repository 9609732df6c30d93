// Stand-in for the city picker library com.lljjcoder (not served by any registry here): a
// city chosen in CityPickerView, carrying only its name.
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

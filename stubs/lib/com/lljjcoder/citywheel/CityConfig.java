// Stand-in for the city picker library com.lljjcoder (not served by any registry here): the
// settings CityPickerView reads (row layout and its text view id, and the names to preselect).
package com.lljjcoder.citywheel;

public class CityConfig {
    private int customItemLayout;
    private int customItemTextViewId;
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public void setCustomItemLayout(int customItemLayout) {
        this.customItemLayout = customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public void setCustomItemTextViewId(int customItemTextViewId) {
        this.customItemTextViewId = customItemTextViewId;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}

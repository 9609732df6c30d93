package com.torsatix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the address list.
 */
public class AddressListModel {
    private int total;
    private List<AddressModel> list;

    public int getTotal() {
        return total;
    }

    public List<AddressModel> getList() {
        return list;
    }

    /**
     * One address; address is the street part. Serializable, because it is passed in Intent extras.
     */
    public static class AddressModel implements Serializable {
        private String id;
        private String receiver;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * "1" for the default address.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }

        /**
         * Not sent by the server: province, city and area joined.
         */
        public String getCityStr() {
            return province + city + area;
        }
    }
}

/*
 * Two-level city list: each entry has a code, a name and a nested list of child entries with
 * coordinates. At both levels toString returns only the name, so any code that turns an entry into
 * text shows just the city name.
 */
package com.ixveza.secretmeet.entiy.my;

import java.util.List;

/**
 * 省份及其城市
 */
public class CityBean {
    private String cityCode;
    private String cityName;
    /**
     * No code here sets this list, so it stays null unless a deserializer fills it.
     */
    private List<CityListBean> cityList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return cityName;
    }

    public static class CityListBean {
        private String cityCode;
        private String cityName;
        /**
         * lng and lat are kept as strings, are set only through the constructor and have no
         * getters.
         */
        private String lng;
        private String lat;

        public CityListBean(String cityCode, String cityName, String lng, String lat) {
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.lng = lng;
            this.lat = lat;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        @Override
        public String toString() {
            return cityName;
        }
    }
}

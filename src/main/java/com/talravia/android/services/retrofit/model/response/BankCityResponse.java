/*
 * Holds a version string together with the provinces that the JSON sends under "cityList".
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.Province;

import java.util.List;

/**
 * 记录银行省份城市
 */
public class BankCityResponse {

    private String version;

    @SerializedName("cityList")
    private List<Province> provinces;

    /**
     * Sets both values at once; the setters can replace either one later.
     */
    public BankCityResponse(String version, List<Province> provinces) {
        this.version = version;
        this.provinces = provinces;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public String getVersion() {
        return version;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

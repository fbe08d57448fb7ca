/*
 * Holds a list of AddressInfo entries and a set of city first-character strings. The constructor
 * creates both empty, so the getters are non-null until a setter passes null.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.AddressInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommunityListResponse extends BaseResponse {

    private List<AddressInfo> data;
    /**
     * Because this is a HashSet, each string is kept once, in no insertion or sorted order.
     */
    private Set<String> cityFirstCharSet;

    public CommunityListResponse() {

        data = new ArrayList<AddressInfo>();
        cityFirstCharSet = new HashSet<String>();
    }

    public Set<String> getCityFirstCharSet() {
        return cityFirstCharSet;
    }

    public List<AddressInfo> getData() {
        return data;
    }

    public void setCityFirstCharSet(Set<String> cityFirstCharSet) {
        this.cityFirstCharSet = cityFirstCharSet;
    }

    public void setData(List<AddressInfo> data) {
        this.data = data;
    }
}

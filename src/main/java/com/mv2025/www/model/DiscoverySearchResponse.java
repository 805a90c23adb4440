/*
 * Wraps a discovery search result: total_size as an int, the entries as DiscoverySearchBean
 * objects, and count_list as strings. Nothing checks that total_size matches the list length, and
 * unset lists read back as null rather than empty.
 */
package com.mv2025.www.model;

import java.util.List;

public class DiscoverySearchResponse {

    private int total_size;
    private List<DiscoverySearchBean> multi_message_list;

    private List<String> count_list;

    public int getTotal_size() {
        return total_size;
    }

    public List<DiscoverySearchBean> getMulti_message_list() {
        return multi_message_list;
    }

    public List<String> getCount_list() {
        return count_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setMulti_message_list(List<DiscoverySearchBean> multi_message_list) {
        this.multi_message_list = multi_message_list;
    }

    public void setCount_list(List<String> count_list) {
        this.count_list = count_list;
    }
}

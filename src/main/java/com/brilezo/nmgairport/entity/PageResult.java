/*
 * Carries one page of a paged result: Page, Rows, Records and Total as strings, plus the page's
 * items both as a raw Object and as a typed List of T.
 */
package com.brilezo.nmgairport.entity;

import java.util.List;

public class PageResult<T> {
    /**
     * The counts stay strings, so any arithmetic on them needs parsing first.
     */
    private String Page;

    private String Records;

    private String Rows;

    private String Total;

    /**
     * Data and DataEntities are independent fields; setting one does not fill the other, and each
     * is null until set.
     */
    private Object Data;

    private List<T> DataEntities;

    public Object getData() {
        return Data;
    }

    public List<T> getDataEntities() {
        return DataEntities;
    }

    public String getPage() {
        return Page;
    }

    public String getRecords() {
        return Records;
    }

    public String getRows() {
        return Rows;
    }

    public String getTotal() {
        return Total;
    }

    public void setData(Object data) {
        Data = data;
    }

    public void setDataEntities(List<T> dataEntities) {
        DataEntities = dataEntities;
    }

    public void setPage(String page) {
        Page = page;
    }

    public void setRecords(String records) {
        Records = records;
    }

    public void setRows(String rows) {
        Rows = rows;
    }

    public void setTotal(String total) {
        Total = total;
    }
}

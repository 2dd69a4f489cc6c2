/*
 * Lists the kinds of tip: no icon, empty data, or a load error.
 */
package com.brilezo.nmgairport.pullrefresh;

public interface ITipsView {

    enum TipsType {
        None,
        Empty,
        Error
    }
}

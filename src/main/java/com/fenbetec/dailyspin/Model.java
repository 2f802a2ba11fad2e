/*
 * Plain holder for one points entry; its no-argument constructor and getters let Firebase map a
 * database child onto it.
 */
package com.fenbetec.dailyspin;

// One win of the user, stored under users/<uid>/coin
public class Model {

    /**
     * All three values are kept as strings, the points included.
     */
    private String desc, date, coin;

    public Model() {
    }

    public Model(String desc, String date, String coin) {
        this.desc = desc;
        this.date = date;
        this.coin = coin;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getCoin() {
        return coin;
    }
}

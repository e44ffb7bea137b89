/*
 * Serializable data holder for an int id, a name, a header and four int values, each reached
 * through a plain getter and setter with no checks or derived values. Implementing Serializable
 * lets an instance pass through Java serialization, since all its fields are ints and Strings.
 */
package com.dorbevik.app.bean;

import java.io.Serializable;

public class DoubleBidSpinnerBean implements Serializable{
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriceWinBidding() {
        return priceWinBidding;
    }

    public void setPriceWinBidding(int priceWinBidding) {
        this.priceWinBidding = priceWinBidding;
    }

    public int getPriceCompensate() {
        return priceCompensate;
    }

    public void setPriceCompensate(int priceCompensate) {
        this.priceCompensate = priceCompensate;
    }

    public int getPriceCompensateN() {
        return priceCompensateN;
    }

    public void setPriceCompensateN(int priceCompensateN) {
        this.priceCompensateN = priceCompensateN;
    }

    public int getNTimes() {
        return nTimes;
    }

    public void setNTimes(int nTimes) {
        this.nTimes = nTimes;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Fields sit below their accessors; the ints start at 0 and the Strings at null until a setter
     * runs.
     */
    private String name;
    private int priceWinBidding;
    private int priceCompensate;
    private int priceCompensateN;
    private int nTimes;
    private String header;
}

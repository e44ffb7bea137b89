package com.dorbevik.app.bean;

import java.util.List;

/**
 * One team's detail page: base info, case images and the monthly rate chart.
 */
public class HomeDetail {
    private BaseInfoBean baseInfo;
    private List<String> shows;
    private RateModelBean rateModel;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<String> getShows() {
        return shows;
    }

    public void setShows(List<String> shows) {
        this.shows = shows;
    }

    public RateModelBean getRateModel() {
        return rateModel;
    }

    public void setRateModel(RateModelBean rateModel) {
        this.rateModel = rateModel;
    }

    public static class BaseInfoBean {
        private int id;
        private String header;
        private String teamType;
        private String name;
        private String rate1;
        private int priceWinBidding;
        private int priceCompensate;
        private int priceCompensateN;
        private int nTimes;
        private String intro;
        private int left;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate1() {
            return rate1;
        }

        public void setRate1(String rate1) {
            this.rate1 = rate1;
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

        public int getnTimes() {
            return nTimes;
        }

        public void setnTimes(int nTimes) {
            this.nTimes = nTimes;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }
    }

    public static class RateModelBean {
        private List<String> month;
        private List<Float> rate;

        public List<String> getMonth() {
            return month;
        }

        public void setMonth(List<String> month) {
            this.month = month;
        }

        public List<Float> getRate() {
            return rate;
        }

        public void setRate(List<Float> rate) {
            this.rate = rate;
        }
    }
}

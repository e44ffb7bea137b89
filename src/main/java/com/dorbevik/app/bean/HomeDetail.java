/*
 * Holds one team's detail response in three parts. BaseInfoBean extends the double tender fields
 * with teamType, rate1, intro and left. shows is a list of strings, and RateModelBean holds
 * parallel month and rate lists. Nothing is validated or copied, and fields stay null or 0 until
 * set.
 */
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

    /**
     * The team's prices, name and header as in the double tender list, plus what the detail shows.
     */
    public static class BaseInfoBean extends DoubleBidSpinnerBean {
        private String teamType;
        private String rate1;
        private String intro;
        private int left;

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }

        public String getRate1() {
            return rate1;
        }

        public void setRate1(String rate1) {
            this.rate1 = rate1;
        }

        /**
         * Delegates to the inherited getNTimes, so both spellings read the same value.
         */
        public int getnTimes() {
            return getNTimes();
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

    /**
     * month and rate are separate lists, and nothing here makes them the same length, so a reader
     * pairing them by index must check both sizes.
     */
    public static class RateModelBean {
        private List<String> month;
        /**
         * Boxed Float, so any entry can be null.
         */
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

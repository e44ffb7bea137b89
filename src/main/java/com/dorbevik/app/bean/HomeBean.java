/*
 * Plain data holder for the home page: four lists with getters and setters, plus a nested team row
 * type, ListTeamsBean. RemmanedTeamsBean adds nothing to the double tender fields it inherits.
 * Nothing here checks or copies data, so each getter returns the stored list itself, or null until
 * its setter runs.
 */
package com.dorbevik.app.bean;

import java.util.List;

/**
 * Home page content: notice lines, banner image URLs, recommended teams and the team list.
 */
public class HomeBean {
    private List<String> marqueeNotice;
    private List<String> banners;
    /**
     * Items are RemmanedTeamsBean rows, while listTeams uses the separate ListTeamsBean type with
     * its own fields.
     */
    private List<RemmanedTeamsBean> remmanedTeams;
    private List<ListTeamsBean> listTeams;

    /**
     * Returns the stored list, not a copy, so any change a caller makes shows up here too.
     */
    public List<String> getMarqueeNotice() {
        return marqueeNotice;
    }

    public void setMarqueeNotice(List<String> marqueeNotice) {
        this.marqueeNotice = marqueeNotice;
    }

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public List<RemmanedTeamsBean> getRemmanedTeams() {
        return remmanedTeams;
    }

    public void setRemmanedTeams(List<RemmanedTeamsBean> remmanedTeams) {
        this.remmanedTeams = remmanedTeams;
    }

    public List<ListTeamsBean> getListTeams() {
        return listTeams;
    }

    public void setListTeams(List<ListTeamsBean> listTeams) {
        this.listTeams = listTeams;
    }

    /**
     * A recommended team with places left: the fields of a double tender team that the grid shows.
     */
    public static class RemmanedTeamsBean extends DoubleBidSpinnerBean {
    }

    /**
     * One row of the team list. priceWinBidding and rate1 are kept as text, so nothing here parses
     * or rounds them. id, priceCompensateN, nTimes and left are ints and read 0 when never set.
     */
    public static class ListTeamsBean {
        private int id;
        /**
         * header and flagIcon are held exactly as given, and nothing here checks their form.
         */
        private String header;
        private String flagIcon;
        private String teamType;
        private String name;
        private String priceWinBidding;
        private int priceCompensateN;
        /**
         * Read and written through getNTimes and setNTimes, with a capital N.
         */
        private int nTimes;
        private String rate1;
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

        public String getFlagIcon() {
            return flagIcon;
        }

        public void setFlagIcon(String flagIcon) {
            this.flagIcon = flagIcon;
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

        public String getPriceWinBidding() {
            return priceWinBidding;
        }

        public void setPriceWinBidding(String priceWinBidding) {
            this.priceWinBidding = priceWinBidding;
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

        public String getRate1() {
            return rate1;
        }

        public void setRate1(String rate1) {
            this.rate1 = rate1;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }
    }
}

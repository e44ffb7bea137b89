/*
 * Holds bid status data: a hasBids flag plus a list of per-person records and a list of
 * per-company records, each record type being a static nested class of plain fields. No method
 * computes anything; every accessor reads or writes a single field, so keeping the flag, the lists
 * and each record's fields consistent is left to whoever fills the object. Being static, the
 * nested classes can be created without an enclosing OrderBean instance.
 */
package com.dorbevik.app.bean;

import java.util.List;

public class OrderBean {


    /**
     * Stored independently of the lists: setting it does not check whether either list has
     * entries, and an empty or null list does not clear it.
     */
    private boolean hasBids;
    /**
     * The getters hand back the stored list reference itself, so edits through a returned list
     * change this bean; both lists are null until set.
     */
    private List<PersonalBidStatusBean> personalBidStatus;
    private List<CompanyBidStatusBean> companyBidStatus;

    public boolean isHasBids() {
        return hasBids;
    }

    public void setHasBids(boolean hasBids) {
        this.hasBids = hasBids;
    }

    public List<PersonalBidStatusBean> getPersonalBidStatus() {
        return personalBidStatus;
    }

    public void setPersonalBidStatus(List<PersonalBidStatusBean> personalBidStatus) {
        this.personalBidStatus = personalBidStatus;
    }

    public List<CompanyBidStatusBean> getCompanyBidStatus() {
        return companyBidStatus;
    }

    public void setCompanyBidStatus(List<CompanyBidStatusBean> companyBidStatus) {
        this.companyBidStatus = companyBidStatus;
    }

    /**
     * Per-person record; unlike the same-named class in OrderListBean it also carries
     * hasDoubleBid, and the two are separate types.
     */
    public static class PersonalBidStatusBean {
        private String bidNumber;
        private String ebayTeamName;
        private String userIdentity;

        /**
         * Boolean read with a get prefix rather than the is prefix used by isHasBids; the field it
         * returns is declared just below.
         */
        public boolean getHasDoubleBid() {
            return hasDoubleBid;
        }

        public void setHasDoubleBid(boolean hasDoubleBid) {
            this.hasDoubleBid = hasDoubleBid;
        }

        private boolean hasDoubleBid;
        /**
         * The int amounts default to 0, so a record whose amount was never set reads the same as
         * one set to 0.
         */
        private int bidWinPrice;
        private int bidCompensatePrice;
        private int compensateTimes;
        private String bidMonthContract;
        /**
         * The numeric status and its text form statusStr are set separately; nothing here keeps
         * them in step.
         */
        private int status;
        private String bidUrl;
        private String statusStr;

        public String getBidNumber() {
            return bidNumber;
        }

        public void setBidNumber(String bidNumber) {
            this.bidNumber = bidNumber;
        }

        public String getEbayTeamName() {
            return ebayTeamName;
        }

        public void setEbayTeamName(String ebayTeamName) {
            this.ebayTeamName = ebayTeamName;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public int getBidWinPrice() {
            return bidWinPrice;
        }

        public void setBidWinPrice(int bidWinPrice) {
            this.bidWinPrice = bidWinPrice;
        }

        public int getBidCompensatePrice() {
            return bidCompensatePrice;
        }

        public void setBidCompensatePrice(int bidCompensatePrice) {
            this.bidCompensatePrice = bidCompensatePrice;
        }

        public int getCompensateTimes() {
            return compensateTimes;
        }

        public void setCompensateTimes(int compensateTimes) {
            this.compensateTimes = compensateTimes;
        }

        public String getBidMonthContract() {
            return bidMonthContract;
        }

        public void setBidMonthContract(String bidMonthContract) {
            this.bidMonthContract = bidMonthContract;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBidUrl() {
            return bidUrl;
        }

        public void setBidUrl(String bidUrl) {
            this.bidUrl = bidUrl;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }

    /**
     * Per-company record with win and compensate amounts but no times count or double-bid flag, so
     * code handling both record kinds cannot treat them as one type.
     */
    public static class CompanyBidStatusBean {

        private String bidNumber;
        private String companyName;
        private String companyId;
        private int winPrice;
        private int compensatePrice;
        private int status;
        private String bidUrl;
        private String statusStr;

        public String getBidNumber() {
            return bidNumber;
        }

        public void setBidNumber(String bidNumber) {
            this.bidNumber = bidNumber;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public int getWinPrice() {
            return winPrice;
        }

        public void setWinPrice(int winPrice) {
            this.winPrice = winPrice;
        }

        public int getCompensatePrice() {
            return compensatePrice;
        }

        public void setCompensatePrice(int compensatePrice) {
            this.compensatePrice = compensatePrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBidUrl() {
            return bidUrl;
        }

        public void setBidUrl(String bidUrl) {
            this.bidUrl = bidUrl;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }
}

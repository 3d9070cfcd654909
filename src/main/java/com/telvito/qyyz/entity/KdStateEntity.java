/*
 * Holds an order's logistics as the carrier fields plus a list of TracesBean steps. TracesBean
 * doubles as the row type of a multi-type list: it implements the adapter library's
 * MultiItemEntity and returns its index as the item type. One list can therefore mix a header row
 * (index 0) and step rows (index 1). Every accessor reads or writes one field; only the defaults
 * on index and icon carry behaviour.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Logistics of an order: carrier, tracking code, the delivery address and the tracking steps
 * (traces, oldest first as the carrier reports them).
 */
public class KdStateEntity {

    /**
     * These four carrier fields reappear in TracesBean so that a header row can carry them inside
     * the same list as the steps.
     */
    private String shipperName;
    private String shipperPhone;
    private String logisticCode;
    private String address;
    /**
     * Null until set; getTraces returns this same list, not a copy.
     */
    private List<TracesBean> traces;

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * One tracking step (acceptTime, acceptStation, actionName from the server). The logistics list
     * also uses it for its rows: index 0 is the carrier header (shipperName, logisticCode, address,
     * shipperPhone), index 1 a step; icon is a drawable id or -1 to show the text mIcon, showLogo,
     * enter (current step) and last (no connector line) are set by the app.
     */
    public static class TracesBean implements MultiItemEntity {

        private String acceptTime;
        private String acceptStation;
        private String actionName;
        /**
         * Defaults to 1, so a TracesBean created through the no-arg constructor starts as a step
         * row. A header row needs setIndex(0).
         */
        private int index = 1;
        private String shipperName;
        private String shipperPhone;
        private String logisticCode;
        private String address;
        /**
         * Defaults to -1, the value that means no drawable, so rows show the text in mIcon until a
         * drawable id is set.
         */
        private int icon = -1;
        private String mIcon;
        private boolean showLogo;
        private boolean enter;
        /**
         * enter and last default to false, so only rows the app marks get the current-step look or
         * drop the connector line.
         */
        private boolean last;

        /**
         * Explicit no-arg constructor, used to build header and step rows locally; the field
         * defaults above apply to each new row.
         */
        public TracesBean() {
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getShipperName() {
            return shipperName;
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public void setShipperPhone(String shipperPhone) {
            this.shipperPhone = shipperPhone;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getMIcon() {
            return mIcon;
        }

        public void setMIcon(String mIcon) {
            this.mIcon = mIcon;
        }

        public boolean isShowLogo() {
            return showLogo;
        }

        public void setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
        }

        public boolean isEnter() {
            return enter;
        }

        public void setEnter(boolean enter) {
            this.enter = enter;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * The adapter library calls this to choose the row layout, and the value is exactly index.
         * 0 gives the header layout and 1 the step layout.
         */
        @Override
        public int getItemType() {
            return index;
        }
    }
}

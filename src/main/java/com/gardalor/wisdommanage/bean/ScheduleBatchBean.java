/*
 * Holds one shift rule's name and time range, and labels end times that fall on the next day.
 */
package com.gardalor.wisdommanage.bean;

public class ScheduleBatchBean {
    private String ruleName="";
    private String startDate="";
    private String endDate="";

    public String getRuleName() {
        return ruleName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
    public String getEndDateStr(){
        // Compares only the leading digits: start "22:00" against end "06:00" gives 2 > 0, so the
        // next-day prefix is added. An empty time throws an exception.
        String startDigit = startDate.substring(0, 1);
        String endDigit = endDate.substring(0, 1);
        return (Integer.parseInt(startDigit)>Integer.parseInt(endDigit))?"次日"+endDate:endDate;
    }
}

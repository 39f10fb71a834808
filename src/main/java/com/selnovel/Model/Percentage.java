package com.selnovel.Model;

/**
 * The plus and minus counts of one parameter in one round (ids); a row of the percentage table.
 * percent is the share of plus as text, filled in only for a round's totals (Percent).
 */
public class Percentage {

    private int id;

    private int plus;

    private int minus;

    /**
     * Id of the Parameter this row counts.
     */
    private int parameter;

    /**
     * Id of the Round this row belongs to.
     */
    private int round;

    /**
     * Stays null unless set; for a round's totals it is plus / (plus + minus) in percent, e.g. 3
     * plus and 1 minus give 75.
     */
    private String percent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public int getMinus() {
        return minus;
    }

    public void setMinus(int minus) {
        this.minus = minus;
    }

    public int getParameter() {
        return parameter;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}

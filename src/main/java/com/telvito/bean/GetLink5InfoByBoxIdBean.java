package com.telvito.bean;

/**
 * Five-in-a-row guarantee data of a box. specialType "1" or "2" marks a special box (empty when
 * none); mustOut tells whether the guaranteed drop is already due; continuityCount is the draw
 * count the copywritingOne button opens.
 */
public class GetLink5InfoByBoxIdBean {

    /**
     * Kept as text, so compare it with "1" and "2" as strings, not numbers.
     */
    private String specialType;
    private boolean mustOut;
    private String copywritingOne;
    /**
     * An int, unlike OpenBoxDataBean.times, which carries its draw count as text.
     */
    private int continuityCount;

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public boolean isMustOut() {
        return mustOut;
    }

    public void setMustOut(boolean mustOut) {
        this.mustOut = mustOut;
    }

    public String getCopywritingOne() {
        return copywritingOne;
    }

    public void setCopywritingOne(String copywritingOne) {
        this.copywritingOne = copywritingOne;
    }

    public int getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(int continuityCount) {
        this.continuityCount = continuityCount;
    }
}

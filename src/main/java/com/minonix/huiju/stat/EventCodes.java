/*
 * Maps small integer indexes to fixed five-digit event code strings for statistics, with one table
 * each for category, status and type. Every input gets a code, so callers never receive null.
 */
package com.minonix.huiju.stat;

public class EventCodes {
    /**
     * Indexes 0 to 9 give the base code with the index as its last digit, so 3 gives "10103". Any
     * other value, negative or above 9, falls back to the code for 0, "10100".
     */
    public static final String getCategoryCode(int category) {
        switch (category) {
            case 0:
                return "10100";
            case 1:
                return "10101";
            case 2:
                return "10102";
            case 3:
                return "10103";
            case 4:
                return "10104";
            case 5:
                return "10105";
            case 6:
                return "10106";
            case 7:
                return "10107";
            case 8:
                return "10108";
            case 9:
                return "10109";
        }
        return "10100";
    }

    /**
     * Follows the same pattern on the status table: 7 gives "10407", and 12 falls back to "10400".
     */
    public static final String getStatusCode(int status) {
        switch (status) {
            case 0:
                return "10400";
            case 1:
                return "10401";
            case 2:
                return "10402";
            case 3:
                return "10403";
            case 4:
                return "10404";
            case 5:
                return "10405";
            case 6:
                return "10406";
            case 7:
                return "10407";
            case 8:
                return "10408";
            case 9:
                return "10409";
        }
        return "10400";
    }

    /**
     * Follows the same pattern on the type table: 9 gives "20109", and -1 falls back to "20100".
     */
    public static final String getTypeCode(int type) {
        switch (type) {
            case 0:
                return "20100";
            case 1:
                return "20101";
            case 2:
                return "20102";
            case 3:
                return "20103";
            case 4:
                return "20104";
            case 5:
                return "20105";
            case 6:
                return "20106";
            case 7:
                return "20107";
            case 8:
                return "20108";
            case 9:
                return "20109";
        }
        return "20100";
    }
}

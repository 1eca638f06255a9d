/*
 * Fixed country entry holding a dial code, a display name and an ISO string, plus two values
 * derived from the code.
 */
package com.jalvavo.music.models.beans;

public class CountryInfo {
    private String countryCode;
    private String name;
    private String iso;

    public CountryInfo(String countryCode, String name, String iso) {
        this.countryCode = countryCode;
        this.name = name;
        this.iso = iso;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: code 86 gives +86.
     */
    public String getDialPrefix() {
        return "+" + countryCode;
    }

    /**
     * Returns 0 only when the code is the string -1 and 1 otherwise; a null code throws
     * NullPointerException.
     */
    public int getCodeFlag() {
        return countryCode.equals("-1") ? 0 : 1;
    }
}

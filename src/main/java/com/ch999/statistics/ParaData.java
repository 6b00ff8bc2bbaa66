/*
 * An unchangeable key and value that Statistics.onCreate copies into the map it reports.
 */
package com.ch999.statistics;

/** One parameter of a page's statistics record. */
public class ParaData {
    private final String key;
    private final String value;

    public ParaData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

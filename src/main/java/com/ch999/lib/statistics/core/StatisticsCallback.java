package com.ch999.lib.statistics.core;

import java.util.Map;

/** A page that reports its views and the properties of its product events. */
public interface StatisticsCallback extends StatisticsPage {
    boolean isStatisticsEnabled();

    Object getStatisticsData();

    Map<String, Object> getProductEventProperties();

    @Override
    default Object getTrackingParams() {
        return getStatisticsData();
    }

    @Override
    default boolean isTrackingEnabled() {
        return isStatisticsEnabled();
    }
}

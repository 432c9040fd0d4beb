package com.drarovan.base.test.client;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A setting that hands its variables to the connector for post-processing.
 */
class ReportFilterSetting extends TestBotConnection {
    /**
     * Passed to the connector along with the variables
     */
    final int limit;

    final TestBotConnector formatter;

    /**
     * The limiter argument is stored as limit and handed to the connector with every batch of
     * variables.
     */
    ReportFilterSetting( final TestBotConnector formatter, final List deps,
                         final int flags, final String defaultValue, final String name, final String label,
                         final int limiter ) {
        super( deps, flags, defaultValue, name, label );
        this.limit = limiter;
        this.formatter = Objects.requireNonNull( formatter );
    }

    @Override
    protected void processVariables( final Map<String, String> variables ) {
        // All post-processing is delegated to the formatter. The same fixed limit is passed on
        // every call.
        formatter.postProcessBotVariables( variables, limit );
    }
}

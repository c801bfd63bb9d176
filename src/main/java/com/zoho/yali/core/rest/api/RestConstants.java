package com.zoho.yali.core.rest.api;

public class RestConstants {
    /**
     * Format of a dynamic path parameter: the parameter name wrapped in "${" and "}".
     */
    public static final String DYNAMIC_PARAM_FORMAT = "${format}";
    /**
     * Matches one whole placeholder such as ${user_id}; an empty name also matches.
     */
    public static final String REGEX_FOR_DYNAMIC_PARAM = "\\$\\{[a-zA-Z0-9_-]*}";
}

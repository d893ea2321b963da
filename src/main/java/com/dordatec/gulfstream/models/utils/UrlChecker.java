/*
 * Holds a url fragment and a comparison rule and checks loaded page addresses against them.
 */
package com.dordatec.gulfstream.models.utils;

import java.io.Serializable;

/**
 * A url fragment and the rule that tells a matching page address; handed to the redirect screen.
 */
public class UrlChecker implements Serializable {
    private final String url;
    private final UrlRule rule;

    public UrlChecker(String url, UrlRule rule) {
        this.url = url;
        this.rule = rule;
    }

    /**
     * Tells whether a loaded page address is the one this checker waits for.
     */
    public boolean matches(String pageUrl) {
        // A null page address or any rule other than CONTAINS gives false; the match is
        // case-sensitive and may sit anywhere in the address.
        return pageUrl != null && rule == UrlRule.CONTAINS && pageUrl.contains(url);
    }
}

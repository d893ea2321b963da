/*
 * Lists the comparison rules for UrlChecker, whose matches method acts on CONTAINS only.
 */
package com.dordatec.gulfstream.models.utils;

/**
 * How a UrlChecker compares its url with a loaded page address.
 */
public enum UrlRule {
    CONTAINS
}

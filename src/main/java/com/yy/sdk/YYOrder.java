package com.yy.sdk;

/**
 * An order of a channel's single pay.
 */
public class YYOrder {
}

package com.mv2025.www.model;

/**
 * A search type.
 */
public class SearchTypeBean {
}

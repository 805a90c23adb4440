package com.mv2025.www.model;

/**
 * Tool page banner.
 */
public class ToolBannerResponse {
}

package com.mv2025.www.model;

/**
 * Engineer ranking.
 */
public class TechnicalSupportRankListResponse {
}

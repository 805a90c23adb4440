package com.mv2025.www.model;

/**
 * Engineer search answer.
 */
public class TechnicalSupportSearchResponse {
}

/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.mv2025.www.model;

public class CaseNeedRefreshEvent {
}

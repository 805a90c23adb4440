/*
 * Declares an empty type with no fields or methods, so an instance carries nothing beyond its
 * class.
 */
package com.mv2025.www.model;

public class RechargeEvent{
}

/*
 * Empty marker type; an instance carries no data beyond its class.
 */
package com.mv2025.www.model;

public class MerchantReloadEvent {

}

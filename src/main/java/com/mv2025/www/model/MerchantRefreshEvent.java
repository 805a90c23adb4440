/*
 * Has no fields, so only its type carries meaning to whoever receives it.
 */
package com.mv2025.www.model;

public class MerchantRefreshEvent {

}

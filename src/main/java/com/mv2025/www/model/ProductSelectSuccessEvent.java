/*
 * Has no fields or methods, so only an instance's type carries meaning.
 */
package com.mv2025.www.model;

public class ProductSelectSuccessEvent {

}

/*
 * Has no fields or methods, so only the type itself carries meaning.
 */
package com.mv2025.www.model;

public class PdfDeleteEvent {
}

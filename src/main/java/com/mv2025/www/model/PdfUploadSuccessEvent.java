/*
 * Carries no data, so a receiver can act only on the class of the object.
 */
package com.mv2025.www.model;

public class PdfUploadSuccessEvent {
}

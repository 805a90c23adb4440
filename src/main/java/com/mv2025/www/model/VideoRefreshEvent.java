/*
 * Has no fields, so only its type distinguishes it from VideoReloadEvent.
 */
package com.mv2025.www.model;

public class VideoRefreshEvent {

}

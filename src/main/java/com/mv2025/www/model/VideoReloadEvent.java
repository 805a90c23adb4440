/*
 * Has no fields either, so it differs from VideoRefreshEvent only by class.
 */
package com.mv2025.www.model;

public class VideoReloadEvent {

}

/*
 * Wraps a single camera, and getCamera returns null until setCamera is called.
 */
package com.mv2025.www.model;

public class CameraDetailResponse {
    private CameraBean camera;

    public CameraBean getCamera() {
        return camera;
    }

    public void setCamera(CameraBean camera) {
        this.camera = camera;
    }
}

/*
 * Carries no data; an instance serves only as a signal by its type.
 */
package com.mv2025.www.model;

/**
 * 招聘刷新
 */
public class RecruitmentRefreshEvent {

    public RecruitmentRefreshEvent() {

    }
}

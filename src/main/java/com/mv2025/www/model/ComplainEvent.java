package com.mv2025.www.model;

/**
 * 不带数据的投诉事件
 */
public class ComplainEvent {
}

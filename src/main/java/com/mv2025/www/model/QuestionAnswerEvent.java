package com.mv2025.www.model;

/**
 * 回答问题
 */
public class QuestionAnswerEvent {
}

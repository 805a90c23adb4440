package com.mv2025.www.model;

/**
 * Answer to uploading an image inserted into an article body.
 */
public class ArticleInsertImageResponse {
}
